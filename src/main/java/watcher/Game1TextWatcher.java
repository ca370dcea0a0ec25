package watcher;

import com.valvizo.balancegame.activity.BalanceGameAddActivity;

/**
 * Keeps the add screen's first choice within MAX_LENGTH, as QuestionTextWatcher does the question.
 */
public class Game1TextWatcher extends QuestionTextWatcher {
    public static final int MAX_LENGTH = 30;

    public Game1TextWatcher(BalanceGameAddActivity activity) {
        super(activity.game1Input, MAX_LENGTH, "첫번째 선택지");
    }
}
