/*
 * A dated list entry with a title, a duration and display texts, ordered by date alone. label,
 * subtitle and description start as empty strings rather than null. position is set only by the
 * four-argument constructor and is 0 otherwise.
 */
package app.calendar;

import org.joda.time.LocalDate;

public class DateEntry implements Comparable<DateEntry> {
    public String label="";
    public String subtitle="";
    public String description="";

    public String title;
    public LocalDate date;
    public int duration;
    public int position;
    public int rank;

    public DateEntry(String title, LocalDate date, int duration){
        this.title = title;
        this.date = date;
        this.duration = duration;
    }

    @Override
    public int compareTo(DateEntry o) {
        // Entries on the same date compare as equal whatever their titles. A null date on this
        // entry throws NullPointerException.
        return date.compareTo(o.date);
    }

    public String getLabel(){
        return label;
    }

    public String getDescription(){
        return description;
    }

    public int getPosition() {
        return this.position;
    }

    public String getTitle(){
        return title;
    }
    public LocalDate getDate(){
        return date;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getDuration(){
        return duration;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String str){
        this.subtitle = str;
    }

    /**
     * Same as the three-argument constructor, plus the entry's position.
     */
    public DateEntry(int position, String title, LocalDate date, int duration){
        this.title = title;
        this.date = date;
        this.duration = duration;
        this.position = position;
    }
}
