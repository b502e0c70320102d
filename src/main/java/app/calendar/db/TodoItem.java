package app.calendar.db;

/**
 * Plain holder with a no-argument constructor; note has a setter but no getter, and every field is
 * also public.
 */
public class TodoItem {
    public long id;
    public String title;
    public String description;
    public String date;
    public String category;
    public String tag;
    public long startTime;
    public long endTime;
    public boolean done;
    public String note;

    public TodoItem() {

    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDone() {
        return done;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
