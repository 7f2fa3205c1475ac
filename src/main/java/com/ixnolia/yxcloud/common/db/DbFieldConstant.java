/*
 * Names of the database, its suggest table and its columns, shared by DataBaseHelper and
 * DataBaseHandler.
 */
package com.ixnolia.yxcloud.common.db;

public class DbFieldConstant {

    public static final String DB_NAME = "yuxi";

    public interface TABLE {
        String SUGGEST = "suggest";
    }

    public interface COLUMNS {
        String ID = "_id";
        String SUGGESTXT = "suggestxt";
        String TIME = "time";
    }


}
