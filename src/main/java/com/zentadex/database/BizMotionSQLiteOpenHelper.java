/*
 * Opens the app's single SQLite database, named bizmotion_db at schema version 4, through one
 * lazily created shared instance. Creating or upgrading the database is handed to each table
 * helper in the tables array, in array order. Adding a table therefore means adding its helper
 * there.
 */
package com.zentadex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BizMotionSQLiteOpenHelper extends SQLiteOpenHelper {

    private static BizMotionSQLiteOpenHelper instance;

    private DBTableHelper tables[] = new DBTableHelper[]{
            new DoctorsDBTableHelper(),
            new ChambersDBTableHelper(),
            new ProductsDBTableHelper(),
            new ChemistsDBTableHelper(),
            new OrdersDBTableHelper(),
            new CompetitorsDBTableHelper(),
            new CompetirotProductsDBTableHelper(),
            new InstitutesDBTableHelper(),
            new DepotsDBTableHelper(),
            new SurveyDBTableHelper(),
            new PromotionalProductsDBTableHelper(),
            new SampleProductsDBTableHelper(),
            new FieldForcesDBTableHelper(),
            new TourPlanDBTableHelper(),
            new AppointmentsDBTableHelper(),
            new AccompanyDBTableHelper(),
            new InstituteDeptDBTableHelper(),
            new SubmarketDBTableHelper(),
            new PrescriptionCampaignDBTableHelper(),
            new RxVisitDBTableHelper()
    };



    public static BizMotionSQLiteOpenHelper getInstance(Context context){
        if(instance == null){
            // Only the first caller's context builds the helper; contexts passed on later calls
            // are ignored.
            instance = new BizMotionSQLiteOpenHelper(context);
        }

        return instance;
    }

    private BizMotionSQLiteOpenHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade the next time it opens an
        // existing database with a lower stored version.
        super(context, "bizmotion_db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // SQLiteOpenHelper calls this only when no database exists yet.
        for (DBTableHelper table : tables) {
            table.onCreate(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (DBTableHelper table : tables) {
            table.onUpgrade(database, oldVersion, newVersion);
        }
    }
}
