package app.calendar.db;

import java.util.List;

/**
 * Access to stored task names.
 */
public interface TaskEntryDao {

    List<TaskEntry> getAll();

    /**
     * Returns how many stored lists have this name.
     */
    int countByTaskName(String name);

    long insert(TaskEntry entryText);
}
