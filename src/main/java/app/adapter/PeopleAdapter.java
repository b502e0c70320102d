/*
 * Lists people's names, each row with a remove icon whose visibility is set by showRemove for the
 * whole list. Removal is only reported: a tap calls the registered OnPersonRemoveListener with the
 * row's current position. The adapter never changes names itself, so a new list must come through
 * setNames to update the rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.PersonViewHolder> {
    public List<String> names;
    public Context context;
    public boolean showRemove;
    /**
     * Position of the most recent bind; it is overwritten on every bind, so it follows scrolling,
     * not the end of the list.
     */
    public int lastBoundPosition = 0;
    public OnPersonRemoveListener listener;

    public PeopleAdapter(Context context, List<String> names, boolean showRemove) {
        this.context = context;
        this.names = names;
        this.showRemove = showRemove;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_people, parent, false);
        return new PersonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, final int position) {
        holder.nameView.setText(names.get(position));
        lastBoundPosition = position;

        // Both branches set visibility, so a recycled holder never keeps the other setting.
        if (showRemove) {
            holder.removeView.setVisibility(View.VISIBLE);
        } else {
            holder.removeView.setVisibility(View.GONE);
        }
        holder.removeView.setOnClickListener(v -> {
            // No listener means the tap is ignored; the position is the row's at the time of the tap.
            if (listener != null) listener.onRemove(holder.getAdapterPosition());
        });
    }


    @Override
    public int getItemCount() {
        return names.size();
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView removeView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            removeView = (ImageView) itemView.findViewById(R.id.removePeople);
        }
    }

    public void setNames(List<String> names) {
        // Takes the caller's list as is and rebinds every row.
        this.names = names;
        notifyDataSetChanged();
    }

    public void setListener(OnPersonRemoveListener listener) {
        // May be set at any time or left null; clicks read the field when they happen.
        this.listener = listener;
    }

    public interface OnPersonRemoveListener {
        void onRemove(int position);
    }

}
