package app.model;

/**
 * One comment: myComment "Y" for the user's own, status "N" once deleted, writeDate yyyyMMddHHmmss.
 */
public class CommentItem {
    public String commentIdx;
    public String message;
    public String status;
    public String writeDate;
    public String myComment;
}
