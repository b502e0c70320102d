/*
 * Binds a list of name strings into rows, each with a round letter avatar, the name and a remove
 * button. A tap on remove hands the row's current position to the AddedPeopleListener, and
 * setItems swaps in a new list and redraws every row.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.AddPersonActivity;

import java.util.List;

import widget.TextDrawableBuilder;

/**
 * The guests added so far, each with a letter avatar and a remove button.
 */
public class AddedPeopleAdapter extends RecyclerView.Adapter<AddedPeopleAdapter.AddedViewHolder> {

    public interface AddedPeopleListener {
        void onPersonRemoved(int position);
    }

    public final AddPersonActivity activity;
    /**
     * Held as given and read on each bind, so the caller's own changes to it show once the adapter
     * is notified.
     */
    public List<String> people;
    /**
     * Must hold at least one color, because the row's position is taken modulo its length.
     */
    public final int[] colors;
    public AddedPeopleListener listener;

    public AddedPeopleAdapter(AddPersonActivity activity, List<String> people, int[] colors) {
        this.activity = activity;
        this.people = people;
        this.colors = colors;
    }

    public void setListener(AddedPeopleListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> people) {
        this.people = people;
        notifyDataSetChanged();
    }

    @Override
    public AddedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddedViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_add_people, parent, false));
    }

    @Override
    public void onBindViewHolder(AddedViewHolder holder, int position) {
        String person = people.get(position);
        holder.nameView.setText(person);
        // The avatar text is the name's first character, upper-cased by the builder, or empty for
        // an empty name; colors cycle by row, so with four colors row 5 gets colors[1].
        holder.avatarView.setImageDrawable(TextDrawableBuilder.builder().rect().textColor(Color.WHITE)
                .font(Typeface.DEFAULT).bold().toUpperCase().endConfig()
                .buildRound(person.isEmpty() ? "" : person.substring(0, 1), colors[position % colors.length]));
        holder.removeButton.setVisibility(View.VISIBLE);
        // The position is read at tap time rather than at bind time, so after earlier rows are
        // removed the listener still gets the row's present index; setListener must run before any
        // tap.
        holder.removeButton.setOnClickListener(v -> listener.onPersonRemoved(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    public static class AddedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final ImageView removeButton;

        public AddedViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avtarView);
            nameView = view.findViewById(R.id.name);
            removeButton = view.findViewById(R.id.removePeople);
        }
    }
}
