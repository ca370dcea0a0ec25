/*
 * TextWatcher that trims an EditText to maxLength after each change and shows a dialog naming the
 * field; the one-argument constructor binds it to the add screen's question input with MAX_LENGTH,
 * and the Game1 and Game2 subclasses pass their own inputs, limits and names.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util.DialogHelper;

import com.valvizo.balancegame.activity.BalanceGameAddActivity;

/**
 * Keeps the add screen's question within MAX_LENGTH: text past it is cut back and the user is told.
 */
public class QuestionTextWatcher implements TextWatcher {
    public static final int MAX_LENGTH = 100;

    public final EditText input;
    public final int maxLength;
    public final String fieldName;

    public QuestionTextWatcher(BalanceGameAddActivity activity) {
        this(activity.questionInput, MAX_LENGTH, "질문");
    }

    public QuestionTextWatcher(EditText input, int maxLength, String fieldName) {
        this.input = input;
        this.maxLength = maxLength;
        this.fieldName = fieldName;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Deleting here fires afterTextChanged again, but the length then equals maxLength so
            // it stops; pasting 105 characters into the question removes the last 5 and shows one
            // dialog.
            s.delete(maxLength, s.length());
            DialogHelper.showMessage(input.getContext(), fieldName + "은(는) " + maxLength + "자까지 입력할 수 있습니다.");
        }
    }
}
