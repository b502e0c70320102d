package model;

/**
 * One sub-task of a task, stored as a JSON list with the task. The task screens name its text
 * title and its done flag completed; the sub-task list names them text and done.
 */
public class SubTask {
    /**
     * title/text and isCompleted/done are two names for these same two fields.
     */
    public String title;
    public boolean isCompleted;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getText and setText read and write the same field as setTitle.
     */
    public String getText() {
        return title;
    }

    public void setText(String text) {
        this.title = text;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        this.isCompleted = completed;
    }

    public boolean isDone() {
        return isCompleted;
    }

    public void setDone(boolean done) {
        this.isCompleted = done;
    }
}
