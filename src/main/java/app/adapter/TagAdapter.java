/*
 * Shows tags as rows with an optional remove button; a remove tap reports the row's index to the
 * listener and changes nothing itself.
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

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Set once at construction; shows or hides the remove button on every row alike.
     */
    public boolean showRemove;
    public Context context;
    public TagRemoveListener listener;

    public TagAdapter(Context context, ArrayList<String> tags, boolean showRemove) {
        this.context = context;
        this.tags = tags;
        this.showRemove = showRemove;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag, parent, false));
    }

    public void setListener(TagRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and rebinds all rows, which also renews the positions captured
     * by the remove handlers.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        String tag = tags.get(position);

        holder.tagText.setText(tag);

        // Visibility is set in both cases because holders are recycled between rows.
        if (showRemove) {
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }

        // The handler keeps the position from this bind and calls the listener without a null
        // check, so a listener must be set whenever remove buttons show.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTagRemoved(position);
            }
        });

    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public ImageView removeButton;

        public TagViewHolder(View view) {
            super(view);
            tagText = view.findViewById(R.id.categoryItem);
            removeButton = view.findViewById(R.id.img_remove);
        }
    }

    public interface TagRemoveListener {
        void onTagRemoved(int position);
    }
}
