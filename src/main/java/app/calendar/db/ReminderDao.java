package app.calendar.db;

import java.util.List;

/**
 * Data access for reminders; findById returns a single reminder rather than a list.
 */
public interface ReminderDao {

    List<ReminderEntity> getAll();

    ReminderEntity findById(int id);

    long insert(ReminderEntity entity);

    void update(ReminderEntity entity);

    void delete(ReminderEntity entity);
}
