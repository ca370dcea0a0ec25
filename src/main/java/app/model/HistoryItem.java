package app.model;

/**
 * One history row: a game, its two choices with their counts and percents, and either the side
 * the user chose (play history) or the review state (write history).
 */
public class HistoryItem {
    public String idx;
    public String question;
    public String game1Name;
    public String game2Name;
    public String game1Count;
    public String game2Count;
    public String game1Percent;
    public String game2Percent;
    public String selectedGame;
    public String approvalState;
}
