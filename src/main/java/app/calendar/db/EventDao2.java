package app.calendar.db;

import java.util.List;

/**
 * Queries and writes for Event2 rows of the Task table. Each find method returns a list, since more than one
 * record may share the searched value.
 */
public interface EventDao2 {

    List<Event2> getAll();

    Event2 findById(int id);

    List<Event2> findBefore(String date);

    List<Event2> findByType(String type);

    List<Event2> findByTaskDate(String date);

    List<Event2> findByDate(String date);

    List<Event2> findAfter(String date);


    /**
     * Both bounds are passed as strings, not as the long values held in dateTime.
     */
    List<Event2> findBetween(String fromDate, String toDate);



    long insert(Event2 task);

    void delete(Event2 task);

    void update(Event2 task);


}
