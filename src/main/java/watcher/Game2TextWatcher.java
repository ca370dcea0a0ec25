package watcher;

import com.valvizo.balancegame.activity.BalanceGameAddActivity;

/**
 * Keeps the add screen's second choice within MAX_LENGTH, as QuestionTextWatcher does the question.
 */
public class Game2TextWatcher extends QuestionTextWatcher {
    public static final int MAX_LENGTH = 30;

    public Game2TextWatcher(BalanceGameAddActivity activity) {
        super(activity.game2Input, MAX_LENGTH, "두번째 선택지");
    }
}
