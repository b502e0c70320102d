/*
 * Shows completed sub-tasks in the editable sub-task row layout, turned read only: the text is
 * disabled and struck through, the cancel button is hidden and the check is drawn as checked. The
 * list is the caller's own; update swaps the list and the editable flag together and redraws,
 * removeAt drops one row from that same list with a removal animation, and a check tap reports the
 * row's current position to the listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

import java.util.ArrayList;

import listener.OnSubTaskActionListener;
import model.SubTask;

/**
 * The completed sub-tasks, struck through; while editable, tapping a row's check reports it to the
 * listener to be opened again.
 */
public class CompletedSubTaskAdapter extends RecyclerView.Adapter<CompletedSubTaskAdapter.CompletedViewHolder> {
    public ArrayList<SubTask> subTasks;
    /**
     * Read at bind time to decide whether the check answers taps, so a change reaches rows only
     * through update.
     */
    public boolean editable;
    public Context context;
    public OnSubTaskActionListener listener;

    public CompletedSubTaskAdapter(Context context, ArrayList<SubTask> subTasks, boolean editable) {
        this.context = context;
        this.subTasks = subTasks;
        this.editable = editable;
    }

    public void update(ArrayList<SubTask> subTasks, boolean editable) {
        this.subTasks = subTasks;
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setListener(OnSubTaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * Removes from the caller's list as well, since the adapter holds that list itself; position
     * must lie between 0 and size - 1.
     */
    public void removeAt(int position) {
        subTasks.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public CompletedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletedViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_task, parent, false));
    }

    @Override
    public void onBindViewHolder(CompletedViewHolder holder, int position) {
        holder.editText.setText(subTasks.get(position).getText());
        holder.editText.setEnabled(false);
        // The strike flag is OR-ed onto the current flags, so any other paint flags the layout set
        // stay in place.
        holder.editText.setPaintFlags(holder.editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.cancelButton.setVisibility(View.GONE);
        holder.checkButton.setImageResource(R.drawable.ic_radio_checked);
        holder.checkButton.setClickable(editable);
        // When not editable, both clickability and the listener are cleared, so a recycled row
        // that was editable before stops reporting taps.
        holder.checkButton.setOnClickListener(editable ? view -> listener.onAction(holder.getAdapterPosition()) : null);
    }

    @Override
    public int getItemCount() {
        return subTasks.size();
    }

    public static class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatEditText editText;
        public final AppCompatImageView cancelButton;
        public final AppCompatImageView checkButton;

        public CompletedViewHolder(View view) {
            super(view);
            editText = view.findViewById(R.id.edtAddSubTask);
            cancelButton = view.findViewById(R.id.ivCancel);
            checkButton = view.findViewById(R.id.ivCheck);
        }
    }
}
