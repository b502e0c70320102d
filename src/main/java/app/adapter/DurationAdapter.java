/*
 * Shows a list of duration labels with a check icon on the row whose index equals selectedIndex,
 * and reports taps to a listener. The adapter never changes selectedIndex itself, so the check
 * mark moves only when the caller sets it and rebinds the rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {

    public Context context;
    /**
     * Index into durations of the checked row; a value outside 0 to durations.length - 1 leaves
     * every row unchecked.
     */
    public int selectedIndex;
    public OnDurationSelectedListener listener;
    public String[] durations;
    public String emptyText="";


    public interface OnDurationSelectedListener {
        void onSelected(int position);
    }

    public DurationAdapter(Context context, String[] durations,int selectedIndex, OnDurationSelectedListener listener) {
        this.context = context;
        this.durations = durations;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }


    public class DurationViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView durationText;
        public AppCompatImageView checkIcon;

        public DurationViewHolder(View itemView) {
            super(itemView);
            checkIcon = (AppCompatImageView) itemView.findViewById(R.id.ivSelect);
            durationText = (AppCompatTextView) itemView.findViewById(R.id.tvDuration);
        }
    }

    @Override
    public DurationAdapter.DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meet_duration, parent, false);
        return new DurationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return durations.length;
    }

    @Override
    public void onBindViewHolder(final DurationViewHolder holder, final int position) {
        holder.durationText.setText(durations[position]);
        // Both branches set the icon, so a recycled row never keeps the previous row's check mark.
        if (position == selectedIndex) {
            holder.checkIcon.setImageResource(R.drawable.ic_checked);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_unchecked);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound; listener is invoked
                // unconditionally, so it must not be null.
                listener.onSelected(position);
            }
        });

    }
}
