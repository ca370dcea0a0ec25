package app.listener;

/**
 * The screen that acts on a comment row's delete and report buttons.
 */
public interface CommentActionListener {
}
