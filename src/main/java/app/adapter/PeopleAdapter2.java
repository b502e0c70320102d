/*
 * Lists names with a colored letter avatar and narrows them as the user types; tapping a row hands
 * the shown name to a listener. The displayed list and the full list start as the same object,
 * filtering swaps only the displayed reference, and setItems resets both and refreshes. When a
 * search matches no name but the typed text passes CalendarUtils.isValidEmail, that text itself
 * becomes the one row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarUtils;
import widget.TextDrawableBuilder;

import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter2 extends RecyclerView.Adapter<PeopleAdapter2.PersonViewHolder> implements Filterable {
    public List<String> displayed;
    public NameFilter filter;
    public PersonSelectListener listener;
    public List<String> all;
    public Context context;
    /**
     * Scratch value written on every bind to pick an avatar color; it holds no selection.
     */
    public int selectedIndex = 0;
    public int[] colors;
    /**
     * Last non-empty search text, or empty after a cleared search; written from the filter's
     * worker thread.
     */
    public String query = "";

    public PeopleAdapter2(Context context, List<String> names, int[] colors) {
        this.context = context;
        displayed = names;
        all = names;
        this.colors = colors;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_add_people, parent, false));
    }


    public void setItems(List<String> names) {
        displayed = names;
        all = names;
        notifyDataSetChanged();
    }

    public void setListener(PersonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return displayed.size();
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        // wrap around the color palette
        selectedIndex = position;
        // Colors repeat by position: with five colors, row 7 uses colors[2], while rows 0 to 4 use
        // their own index.
        if (selectedIndex > colors.length - 1) {
            selectedIndex = position % colors.length;
        }

        holder.nameView.setText(displayed.get(position));
        // An empty name gets an avatar without a letter.
        String initial = TextUtils.isEmpty(displayed.get(position)) ? "" : displayed.get(position).substring(0, 1);

        // The builder upper-cases the initial, so "ann" and "Ann" both show A on a round avatar in
        // the row's color.
        Drawable drawable = TextDrawableBuilder.builder()
                .rect()
                .textColor(Color.WHITE)
                .font(Typeface.DEFAULT)
                .fontSize(66)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(initial, colors[selectedIndex]);

        holder.avatarView.setImageDrawable(drawable);

        // This list offers no removal, so the remove icon is hidden on every bind.
        holder.removeButton.setVisibility(View.GONE);
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused, so query and results come from one filter
        // object.
        if (filter == null) {
            filter = new NameFilter();
        }

        return filter;
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public ImageView removeButton;

        public PersonViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avtarView);
            nameView = view.findViewById(R.id.name);
            removeButton = view.findViewById(R.id.removePeople);

            view.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view) {
            if (listener != null) {
                // Reads from the displayed list, so after filtering the name reported is the
                // filtered row's name, not the one at that index in the full list.
                listener.onPersonSelected(displayed.get(getAdapterPosition()));
            }
        }
    }

    public class NameFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching ignores case and skips null or empty names; for names Ann and Bob, typing
            // "AN" keeps only Ann.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i) != null && !TextUtils.isEmpty(all.get(i))) {
                        if (all.get(i).toLowerCase().contains(constraint.toString().toLowerCase())) {
                            list.add(all.get(i));
                        }
                    }
                }

                // The email fallback applies only when nothing matched, so a typed address that is
                // also part of a name never appears as a row of its own.
                if (list.size() == 0 && CalendarUtils.isValidEmail(constraint)) {
                    list.add(String.valueOf(constraint));
                }

                results.count = list.size();
                results.values = list;

                query = constraint.toString();
            } else {
                query = "";
                results.count = all.size();
                // An empty search returns the full list object itself, so afterwards displayed and
                // all are again the same list.
                results.values = all;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Only the reference changes and all is untouched, so the next search still starts
            // from every name.
            displayed = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface PersonSelectListener {
        void onPersonSelected(String name);
    }
}
