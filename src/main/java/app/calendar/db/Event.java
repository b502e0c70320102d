package app.calendar.db;

import java.io.Serializable;

/**
 * Stored event; time is a long and id 0 means not yet stored.
 */
public class Event implements Serializable {
    public long time;

    public int id;

    public int priority;

    public int kind;

    public String name;


    public long getTime() {
        return time;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

}
