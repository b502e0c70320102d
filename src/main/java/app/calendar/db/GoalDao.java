/*
 * Declares the lookups and writes on stored goals that GoalDaoImpl carries out against the Goal
 * table.
 */
package app.calendar.db;

import java.util.List;

public interface GoalDao {

    List<GoalEntity> getAll();

    GoalEntity findById(int id);

    List<GoalEntity> findByUniqueId(String unique);

    long insert(GoalEntity entity);

    void update(GoalEntity entity);

    void delete(GoalEntity entity);
}
