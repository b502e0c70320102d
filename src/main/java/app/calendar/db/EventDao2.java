package app.calendar.db;

import java.util.List;

/**
 * Queries and writes for Event2 records. Each find method returns a list, since more than one
 * record may share the searched value.
 */
public interface EventDao2 {

    List<Event2> getAll();

    Event2 findById(int id);

    List<Event2> findByTitle(String title);

    List<Event2> findByLabel(String label);

    List<Event2> findByLocation(String location);

    List<Event2> findByNote(String note);

    List<Event2> findByRingtone(String ringtone);


    /**
     * Both bounds are passed as strings, not as the long values held in dateTime.
     */
    List<Event2> findBetween(String fromDate, String toDate);



    long insert(Event2 task);

    void delete(Event2 task);

    void update(Event2 task);


}
