/*
 * Supplies list rows for history items, each showing a question, two options and bars filled to
 * each option's vote percentage with count and percent labels. Rows are reused through a view
 * holder in the tag, so every bind first resets images, visibility, progress and click listeners
 * to defaults before applying item data. In mode "1" the chosen option's bar gets the highlighted
 * drawables. In mode "2" an approval-state label appears for states X and N.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvizo.balancegame.InvertedTextProgressbar;
import com.valvizo.balancegame.R;

import java.util.ArrayList;

import app.model.HistoryItem;

public class WriteHistoryAdapter extends BaseAdapter
{
	public ArrayList<HistoryItem> items = null;
	public LayoutInflater inflater = null;
	public WriteHistoryViewHolder holder = null;

    /**
     * Compared only with "1" and "2"; any other value shows neither the selection highlight nor
     * the approval label.
     */
    public String mode = "";	// 1:참여, 2:등록
	
	public WriteHistoryAdapter(Context _context, ArrayList<HistoryItem> items, String mode) 
	{
		this.mode = mode;
		this.items = items;

		this.inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) 
	{
		if(v == null)
		{
			v = inflater.inflate(R.layout.activity_write_hist_row, null);
			
			LinearLayout itemView = 
					(LinearLayout)v.findViewById(R.id.write_info_row);

			holder = new WriteHistoryViewHolder();
			holder.question = (TextView)itemView.findViewById(R.id.question);
			holder.tvGame1 = (TextView)itemView.findViewById(R.id.tv_Game1);
			holder.tvGame2 = (TextView)itemView.findViewById(R.id.tv_Game2);
			holder.tvGame1Per = (TextView)itemView.findViewById(R.id.tv_Game1_per);
			holder.tvGame2Per = (TextView)itemView.findViewById(R.id.tv_Game2_per);
			holder.tvAuth = (TextView)v.findViewById(R.id.tv_auth);
			holder.game1Background = (InvertedTextProgressbar)itemView.findViewById(R.id.game1_background);
			holder.game1 = (InvertedTextProgressbar)itemView.findViewById(R.id.game1);
			holder.game2Background = (InvertedTextProgressbar)itemView.findViewById(R.id.game2_background);
			holder.game2 = (InvertedTextProgressbar)itemView.findViewById(R.id.game2);
			
			v.setTag(holder);
		}
		else
		{
			holder = (WriteHistoryViewHolder)v.getTag();
		}
		
		if(items.size() > 0)
		{
			HistoryItem item = items.get(position);
			
			holder.question.setText(item.question);
			holder.tvGame1.setText(item.game1Name);
			holder.tvGame2.setText(item.game2Name);
			// Both bars get a 0–100 range and start full, then take the item's own percent at the
			// end of the bind.
			holder.game1.setMinProgress(0);
			holder.game1.setMaxProgress(100);
			holder.game1.setProgress(100);
			holder.game2.setMinProgress(0);
			holder.game2.setMaxProgress(100);
			holder.game2.setProgress(100);
			// Listeners are cleared so a recycled bar does not respond to taps in this list.
			holder.game1.setOnClickListener(null);
			holder.game2.setOnClickListener(null);

			// Default drawables and a visible question are restored here because a recycled row
			// may still show an earlier item's highlight or hidden question.
			holder.question.setVisibility(View.VISIBLE);
			holder.game1Background.setImageResource(R.drawable.style_rect_round_1_bkgnd);
			holder.game1.setImageResource(R.drawable.style_rect_round_1);
			holder.game2Background.setImageResource(R.drawable.style_rect_round_2_bkgnd);
			holder.game2.setImageResource(R.drawable.style_rect_round_2);

			if("1".equals(mode))
			{
				// Any selectedGame other than "1", including null, highlights the second option.
				if("1".equals(item.selectedGame)) {
					holder.game1Background.setImageResource(R.drawable.style_rect_round_1_bkgnd_sel);
					holder.game1.setImageResource(R.drawable.style_rect_round_1_sel);
				}
				else {
					holder.game2Background.setImageResource(R.drawable.style_rect_round_2_bkgnd_sel);
					holder.game2.setImageResource(R.drawable.style_rect_round_2_sel);
				}
			}

            // A null or empty question hides the question line; this runs after the reset above
            // made it visible.
            if(item.question == null || item.question.isEmpty())
                holder.question.setVisibility(View.GONE);

            // 밸런스게임 등록
            holder.tvAuth.setVisibility(View.GONE);
            if("2".equals(mode))
            {
                // Approval states other than X or N, and a null state, leave the label hidden.
                if(item.approvalState != null)
                {
                	if("X".equals(item.approvalState)) {
						holder.tvAuth.setVisibility(View.VISIBLE);
						holder.tvAuth.setText("등록 검토중");
					}
                	else if("N".equals(item.approvalState)) {
						holder.tvAuth.setVisibility(View.VISIBLE);
						holder.tvAuth.setText("등록거절 - 죄송합니다");
					}
                }
            }

			// Percent strings must be integers; null or non-numeric text throws
			// NumberFormatException. For example, count 3 and percent 60 fill the bar to 60 and
			// show "3명" over "(60%)".
			holder.game1.setProgress(Integer.parseInt(item.game1Percent));
			holder.game2.setProgress(Integer.parseInt(item.game2Percent));
			holder.tvGame1Per.setText(item.game1Count + "명\n(" + item.game1Percent + "%)");
			holder.tvGame2Per.setText(item.game2Count + "명\n(" + item.game2Percent + "%)");
		}
		
		return v;
	}

	/**
	 * Cached child views of one history row, filled when the row is inflated.
	 */
	public class WriteHistoryViewHolder
	{
		public TextView question;
		public TextView tvGame1;
		public TextView tvGame2;
		public TextView tvGame1Per;
		public TextView tvGame2Per;
		public InvertedTextProgressbar game1Background;
		public InvertedTextProgressbar game1;
		public InvertedTextProgressbar game2Background;
		public InvertedTextProgressbar game2;
		public TextView tvAuth;
	}
}
