/*
 * Room DAO interface for events with no declared queries. EventDaoImpl implements it.
 */
package app.shared.repository;

import androidx.room.Dao;

@Dao
public interface EventDao {
}
