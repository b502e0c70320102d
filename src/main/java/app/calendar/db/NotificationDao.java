/*
 * Declares lookups of notifications by date and by name and time, plus inserting, deleting one and
 * clearing all.
 */
package app.calendar.db;

import java.util.List;

public interface NotificationDao {
    List<Notification> findBefore(String date);

    List<Notification> findByDate(String date);

    /**
     * Returns the number of matches.
     */
    int countByNameAndTime(String name, String time);

    void deleteAll();

    long insert(Notification notification);

    void delete(Notification notification);
}
