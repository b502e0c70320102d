package app.calendar.db;

import java.util.List;

/**
 * Access to stored task names.
 */
public interface TaskEntryDao {

    List<TaskEntry> getAll();

    /**
     * Returns the first column of the first matching row.
     */
    int countByTaskName(String name);

    long insert(TaskEntry entryText);
}
