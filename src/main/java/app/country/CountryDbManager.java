/*
 * Builds a DbStore over a CountryDbHelper for the given context and exposes it through the final
 * store field.
 */
package app.country;

import android.content.Context;

import app.util.database.DbStore;

public class CountryDbManager {
  public volatile static CountryDbManager instance = null;
  public final DbStore store;

  public CountryDbManager(Context context) {
    store = new DbStore(new CountryDbHelper(context));
  }
}
