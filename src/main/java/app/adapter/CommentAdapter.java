/*
 * Supplies list rows for a list of CommentItem objects and reuses inflated rows through a view
 * holder kept in each row's tag. For each row it sets the top and bottom spacers, greys out
 * comments whose status is "N", formats writeDate as a time for today or a date otherwise, and
 * shows a delete button for the user's own comments or a report button for others. Confirming
 * either dialog casts the listener to BalanceGameCommentActivity and calls sendComment with "D" or
 * "X". The list is held by reference, so changes the caller makes to it show up on the next bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvizo.balancegame.R;
import com.valvizo.balancegame.activity.BalanceGameCommentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.listener.CommentActionListener;
import app.model.CommentItem;
import app.util.DialogHelper;

public class CommentAdapter extends BaseAdapter
{
	public Context context = null;
	public ArrayList<CommentItem> comments = null;
	public LayoutInflater inflater = null;
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound during that
	 * call.
	 */
	public CommentViewHolder holder = null;

	/**
	 * While null, confirming a delete or report dialog does nothing. When set, it must be a
	 * BalanceGameCommentActivity, because the confirm handlers cast it to that class.
	 */
	public CommentActionListener listener = null;
	
	public CommentAdapter(Context _context, ArrayList<CommentItem> comments) 
	{
		this.context = _context;
		this.comments = comments;
		this.inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return comments.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) 
	{
		// A null v means there is no recycled row, so a new row is inflated and its child views
		// are looked up once and cached in the tag.
		if(v == null)
		{
			v = inflater.inflate(R.layout.activity_balance_game_comment_row, null);
			
			LinearLayout itemView = 
					(LinearLayout)v.findViewById(R.id.layoutCommentRow);

			holder = new CommentViewHolder();
			holder.gapTop = itemView.findViewById(R.id.gapTop);
			holder.gapBottom = itemView.findViewById(R.id.gapBottom);
			holder.message = (TextView)itemView.findViewById(R.id.tvMsg);
			holder.deleteButton = (TextView)itemView.findViewById(R.id.btnDelete);
			holder.reportButton = (TextView)itemView.findViewById(R.id.btnReport);
			holder.dateTime = (TextView)itemView.findViewById(R.id.tvDateTime);
			
			v.setTag(holder);
		}
		else
		{
			holder = (CommentViewHolder)v.getTag();
		}
		
		if(comments.size() > 0)
		{
			CommentItem data = comments.get(position);
			
			View topGap = holder.gapTop;
			// Only the first row shows the top gap and only the last row shows the bottom gap, so
			// a one-row list shows both.
			if(position == 0) topGap.setVisibility(View.VISIBLE);
			else topGap.setVisibility(View.GONE);
			
			if(position + 1 == comments.size())
				holder.gapBottom.setVisibility(View.VISIBLE);
			else
				holder.gapBottom.setVisibility(View.GONE);
			
			// White is set first because a recycled row may still have the grey from an earlier
			// comment whose status was N.
			holder.message.setTextColor(0xFFFFFFFF);
			holder.message.setText(data.message);
			if("N".equals(data.status)) {
				holder.message.setTextColor(0xFF888888);
			}

			// Today: "오전/오후 h:mm", otherwise "yyyy.MM.dd"
			TextView dateTimeView = holder.dateTime;
			// writeDate must start with at least 12 digits in yyyyMMddHHmm order; a shorter string
			// makes substring throw.
			String writeDate = data.writeDate;
			Date now = new Date();
			// The format and substring keep only the yyyyMMdd part of the current time in the
			// device's default time zone.
			String today = new SimpleDateFormat("yyyyMMddHHmmss").format(now).substring(0, 8);
			String writeDay = writeDate.substring(0, 8);
			int hour = Integer.parseInt(writeDate.substring(8, 10));
			StringBuilder hourBuilder = new StringBuilder();
			// Converts to a 12-hour clock: hour 13 gives "오후 1", hour 12 gives "오후 12", and hour 0
			// gives "오전 12".
			if(hour >= 12)
			{
				hourBuilder.append("오후 ");
				hour -= 12;
				if(hour == 0) hour = 12;
			}
			else
			{
				hourBuilder.append("오전 ");
				if(hour == 0) hour = 12;
			}
			String hourText = hourBuilder.append(hour).toString();
			StringBuilder timeBuilder;
			String tail;
			// A comment written today at 14:30 shows "오후 2:30". A comment from any other day shows
			// its year, month and day joined with dots.
			if(today.equals(writeDay))
			{
				timeBuilder = new StringBuilder();
				timeBuilder.append(hourText);
				timeBuilder.append(":");
				tail = writeDate.substring(10, 12);
			}
			else
			{
				timeBuilder = new StringBuilder();
				timeBuilder.append(writeDate.substring(0, 4));
				timeBuilder.append(".");
				timeBuilder.append(writeDate.substring(4, 6));
				timeBuilder.append(".");
				tail = writeDate.substring(6, 8);
			}
			dateTimeView.setText(timeBuilder.append(tail).toString());
			
 			if("Y".equals(data.myComment))
			{
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.reportButton.setVisibility(View.GONE);
			}
			else
			{
				holder.deleteButton.setVisibility(View.GONE);
				holder.reportButton.setVisibility(View.VISIBLE);
			}
            
        	// This runs after the ownership check, so a status of N hides both buttons whoever
        	// wrote the comment.
        	if("N".equals(data.status))
        	{
        		holder.deleteButton.setVisibility(View.GONE);
				holder.reportButton.setVisibility(View.GONE);
        	}
			
			// The position is stored in the tag and read back on click, so a recycled button acts
			// on the row it is bound to now.
			holder.deleteButton.setTag(position);
			holder.deleteButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					final int position = (Integer)arg0.getTag();
		            
		            DialogHelper.showConfirm(context, "삭제하기", "해당글을 삭제하시겠습니까?", 
		            		new View.OnClickListener() {
								@Override
								public void onClick(View arg0)
								{
									if(listener != null)
									{
										// The item is looked up only when the user confirms, so it
										// is whatever sits at that index at that moment.
										CommentItem commentItem =
												comments.get(position);
										
										BalanceGameCommentActivity activity =
												(BalanceGameCommentActivity)listener;
										
										activity.sendComment("D", commentItem);
									}
								}
		            		}, 
		            		new View.OnClickListener() {
								// The cancel choice closes the dialog without any other action.
								@Override
								public void onClick(View arg0) 
								{
								}
		            		});
				}
			});
			
			holder.reportButton.setTag(position);
			holder.reportButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					final int position = (Integer)arg0.getTag();
		            
					DialogHelper.showConfirm(context, "신고하기", "해당글을 신고하시겠습니까?", 
		            		new View.OnClickListener() {
								@Override
								public void onClick(View arg0)
								{
									if(listener != null)
									{
										CommentItem commentItem =
												comments.get(position);
										
										BalanceGameCommentActivity activity =
												(BalanceGameCommentActivity)listener;
										
										// Same flow as delete, but passes action code X for a
										// report.
										activity.sendComment("X", commentItem);
									}
								}
		            		}, 
		            		new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
								}
		            		});
				}
			});
		}
		
		return v;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	public class CommentViewHolder
	{
		public View gapTop;
		public View gapBottom;
		public TextView message;
		public TextView deleteButton;
		public TextView reportButton;
		public TextView dateTime;
	}
}
