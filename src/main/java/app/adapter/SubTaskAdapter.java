/*
 * Binds an editable list of subtasks, each row a text field with check and cancel buttons. Typing
 * writes straight into the SubTask at the row's current position, while check and cancel taps only
 * report that position to the listener. The editable flag, set at construction or by update,
 * decides whether fields and buttons react.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import model.SubTask;

import com.zallano.todomanage.R;

import java.util.List;

public class SubTaskAdapter extends RecyclerView.Adapter<SubTaskAdapter.SubTaskViewHolder> {
    public List<SubTask> subTasks;
    public SubTaskListener listener;
    public Context context;
    /**
     * When false, every row is read-only: field and check button disabled, cancel hidden.
     */
    public boolean editable;

    public SubTaskAdapter(Context context, List<SubTask> subTasks, boolean editable) {
        this.context = context;
        this.subTasks = subTasks;
        this.editable = editable;
    }

    @Override
    public SubTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubTaskViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_task, parent, false));
    }


    public void update(List<SubTask> subTasks, boolean editable) {
        this.subTasks = subTasks;
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row from the current list, for use after the caller changed the list's
     * contents in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(SubTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subTasks.size();
    }

    @Override
    public void onBindViewHolder(SubTaskViewHolder holder, int position) {
        // Only the last row takes focus, so a row just appended in edit mode is ready for typing.
        if (position == subTasks.size() - 1 && editable) {
            holder.editText.requestFocus();
        }

        // Both branches set every state, because a recycled holder may still carry the other mode
        // from its last bind.
        if (!editable) {
            holder.editText.setEnabled(false);

            holder.checkButton.setEnabled(false);
            holder.checkButton.setClickable(false);
            holder.cancelButton.setVisibility(View.GONE);
        } else {
            holder.editText.setEnabled(true);

            holder.checkButton.setEnabled(true);
            holder.checkButton.setClickable(true);
            holder.cancelButton.setVisibility(View.VISIBLE);
        }

        holder.checkButton.setImageResource(R.drawable.ic_radio);
        holder.editText.setText(subTasks.get(position).getText());
        // Moves the caret to the end of the text just set.
        holder.editText.setSelection(holder.editText.getText().toString().length());

        // The watcher of the last bind is removed and a new one added, so a recycled row keeps one
        // watcher, which sends edits to the item at its current adapter position.
        holder.editText.removeTextChangedListener(holder.watcher);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the holder's position at edit time, not the bind-time position, so an edit
                // lands on the right item after rows above it move.
                subTasks.get(holder.getAdapterPosition()).setText(s.toString());
                subTasks.get(holder.getAdapterPosition()).setDone(subTasks.get(holder.getAdapterPosition()).isDone());
            }
        };
        holder.editText.addTextChangedListener(holder.watcher);

        // The listener is called without a null check, so setListener must run before a user can
        // tap cancel or check.
        holder.cancelButton.setOnClickListener(view -> listener.onSubTaskRemoved(holder.getAdapterPosition()));

        holder.checkButton.setOnClickListener(view -> {
            // Focus is cleared before the confirm is reported, so the field has lost edit focus by
            // the time the listener acts.
            holder.editText.clearFocus();

            listener.onSubTaskConfirmed(holder.getAdapterPosition());
        });
    }

    public class SubTaskViewHolder extends RecyclerView.ViewHolder {

        public AppCompatEditText editText;
        public AppCompatImageView cancelButton;
        public AppCompatImageView checkButton;
        public TextWatcher watcher;

        public SubTaskViewHolder(View view) {
            super(view);
            editText = view.findViewById(R.id.edtAddSubTask);
            cancelButton = view.findViewById(R.id.ivCancel);
            checkButton = view.findViewById(R.id.ivCheck);
        }
    }

    public interface SubTaskListener {
        void onSubTaskRemoved(int position);

        void onSubTaskConfirmed(int position);
    }
}
