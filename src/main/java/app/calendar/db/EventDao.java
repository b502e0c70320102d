/*
 * Declares saving, removing, changing, finding by id and listing Event records.
 */
package app.calendar.db;

import java.util.List;

public interface EventDao {
    long insert(Event event);

    void delete(Event event);

    void update(Event event);

    Event getById(int id);

    List<Event> getAll();
}
