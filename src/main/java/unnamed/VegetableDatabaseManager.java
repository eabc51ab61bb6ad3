/*
 * Manages a local SQLite database of vegetable categories and vegetables, where names,
 * descriptions and images are stored as integer Android resource IDs rather than text. A nested
 * SQLiteOpenHelper creates both tables and fills them with seed rows when the database file is
 * first created, which happens inside open(). The read methods use the connection that open()
 * stores in the database field, so open() must come before them, and close() releases it. Each
 * read turns cursor rows into Category or Vegetables objects. updateFavourite writes through its
 * own short-lived connection, and only when the request code is 200.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.entities.Category;
import com.altelin.vegetablefruit.entities.Vegetables;

import java.sql.SQLException;
import java.util.ArrayList;

public class VegetableDatabaseManager {
    /**
     * Connection used by every read method; it stays null until open() assigns it.
     */
    private SQLiteDatabase database = null;
    /**
     * Replaced by a new helper on each open() call; updateFavourite builds its own helper instead
     * of using this one.
     */
    private DatabaseHelper helper = null;
    private Context context = null;

    public VegetableDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * On first use getWritableDatabase creates the database file, which runs
     * DatabaseHelper.onCreate and inserts all seed rows before the call returns; later calls just
     * open the existing file.
     */
    public void open() throws SQLException {
        helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();

    }

    public void close() {
        // Skips a connection that was never opened or is already closed, so calling close() before
        // open() or twice does nothing.
        if (null != database && database.isOpen()) {
            database.close();
        }
    }

    /**
     * Runs on the db handed in by onCreate rather than the database field, because the field is
     * still null while getWritableDatabase is creating the file. Category_name and category_image
     * are INTEGER columns since they hold resource IDs.
     */
    public void createCategoryTable(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ")
                .append("category").append("(")
                .append("Category_id")
                .append(" INTEGER PRIMARY KEY  AUTOINCREMENT , ")
                .append("Category_name").append(" INTEGER , ")
                .append("category_image")
                .append(" INTEGER ").append(");");

        db.execSQL(stringBuilder.toString());

    }

    /**
     * Inserts nine rows in a fixed order. On a fresh table AUTOINCREMENT gives them ids 1 to 9 in
     * that order: bulb 1, fruit 2, inflorescent 3, leaf 4, root 5, fungi 6, seeds 7, stems 8,
     * tubers 9. insertVegetables hard-codes exactly these numbers as Category_id, so reordering or
     * inserting a row here would put vegetables under the wrong category.
     */
    public void insertCategories(SQLiteDatabase database) {

        StringBuilder builder = new StringBuilder();
        // Column list shared by all nine INSERT statements; each statement's values must follow
        // this order, name first, then image.
        builder.append("Category_name").append(", ");
        builder.append("category_image");


        StringBuilder bulb = new StringBuilder();
        // Resource IDs are ints, so they go into the SQL as bare numeric literals with no quoting.
        bulb.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.bulb_vege).append(", ")
                .append(R.drawable.img_bulb_veg)
                .append(" )");
        database.execSQL(bulb.toString());

        StringBuilder fruit = new StringBuilder();
        fruit.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.fruit_vege).append(", ")
                .append(R.drawable.img_fruit_veg)
                .append(" )");
        database.execSQL(fruit.toString());

        StringBuilder inflorescent = new StringBuilder();
        inflorescent.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.inflorescent_vege).append(", ")
                .append(R.drawable.img_inflorescent_veg)
                .append(" )");
        database.execSQL(inflorescent.toString());

        StringBuilder leaf = new StringBuilder();
        leaf.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.leaf_vege).append(", ")
                .append(R.drawable.img_leaf_veg)
                .append(" )");
        database.execSQL(leaf.toString());

        StringBuilder root = new StringBuilder();
        root.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.root_vege).append(", ")
                .append(R.drawable.img_root_veg)
                .append(" )");
        database.execSQL(root.toString());

        StringBuilder fungi = new StringBuilder();
        fungi.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.fungi_vege).append(", ")
                .append(R.drawable.img_fungi)
                .append(" )");
        database.execSQL(fungi.toString());

        StringBuilder seeds = new StringBuilder();
        seeds.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.seeds_vege).append(", ")
                .append(R.drawable.img_seeds)
                .append(" )");
        database.execSQL(seeds.toString());

        StringBuilder stems = new StringBuilder();
        stems.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.stems_vege).append(", ")
                .append(R.drawable.img_stems)
                .append(" )");
        database.execSQL(stems.toString());

        StringBuilder tubers = new StringBuilder();
        tubers.append("INSERT INTO ")
                .append("category").append(" (")
                .append(builder.toString()).append(") VALUES ( ")
                .append(R.string.tubers_vege).append(", ")
                .append(R.drawable.img_tubers)
                .append(" )");
        database.execSQL(tubers.toString());

    }


    /**
     * Category_id links to the category table only by matching value; no foreign key is declared,
     * so SQLite does not check that the category exists. Seed rows set favourite to 0.
     */
    private void createVegetableTable(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ")
                .append("vegetable").append("(")
                .append("vegetable_id")
                .append(" INTEGER PRIMARY KEY  AUTOINCREMENT , ")
                .append("vegetableName").append(" INTEGER , ")
                .append("vegetable_description")
                .append(" INTEGER , ")
                .append("vegetableImage").append(" INTEGER , ")
                .append("Category_id").append(" INTEGER , ")
                .append("favourite")
                .append(" INTEGER ").append(");");

        db.execSQL(stringBuilder.toString());
        // Uses error level purely as a trace that the table was created.
        Log.e("vegetable table created", "Now ");

    }

    /**
     * Each group below builds three parallel arrays of name, description and image IDs, indexed
     * together, so entry i of each must describe the same vegetable and every array must be at
     * least as long as the loop bound. Rows go in group order, so on a fresh table vegetable_id
     * runs 1 to 54: 6 bulb, 14 fruit, 3 inflorescent, 8 leaf, 10 root, 1 fungi and 4 each of
     * seeds, stems and tubers.
     */
    private void insertVegetables(SQLiteDatabase database) {
        // Printed before any row is inserted, so seeing it does not show that the inserts went
        // through.
        Log.e("list table inserted", "Now ");
        // Bulb vegetables (category 1)
        int[] veg = {R.string.Chives, R.string.Garlic, R.string.Leeks, R.string.Onion, R.string.Scallion, R.string.Shallot};

        // Six bulb vegetables; on a fresh database they receive vegetable_id 1 to 6.
        int[] vegdescription = {R.string.Chives_description, R.string.Garlic_description, R.string.Leeks_description, R.string.Onion_description,
                R.string.Scallion_description, R.string.Shallot_description};
        int[] vegimage = {R.drawable.img_chives, R.drawable.img_garlic, R.drawable.img_leeks,
                R.drawable.img_onions, R.drawable.img_scallion, R.drawable.img_shallot};


        ContentValues[] contentValues = new ContentValues[6];
        for (int i = 0; i < contentValues.length; i++) {
            contentValues[i] = new ContentValues();
            contentValues[i].put("vegetableName", veg[i]);
            contentValues[i].put("vegetable_description", vegdescription[i]);
            contentValues[i].put("vegetableImage", vegimage[i]);
            // 1 is the id the bulb row receives in insertCategories; each later group uses the
            // next category id in the same order.
            contentValues[i].put("Category_id", 1);
            // Every seed row starts at 0; getFavourites selects only rows whose flag is exactly 1.
            contentValues[i].put("favourite", 0);
            // Each row is inserted as soon as it is built, so the ContentValues array only serves
            // as a per-row holder.
            database.insert("vegetable", null, contentValues[i]);
        }

        //Fruit veg starts here
        int[] fruitveg = {R.string.bellpepper, R.string.bittergourd, R.string.bottlegourd, R.string.brinjal,
                R.string.broadbeans, R.string.clusterbeans, R.string.cucumber, R.string.frenchbeans, R.string.ivygourd,
                R.string.ladiesfinger, R.string.olives, R.string.peas, R.string.ridgegourd, R.string.tomatoes};

        int[] fruitvegdescription = {R.string.bellpepper_desc, R.string.bittergourd_desc, R.string.bottlegourd_desc, R.string.brinjal_desc,
                R.string.broadbeans_desc, R.string.clusterbeans_desc, R.string.cucumber_desc, R.string.frenchbeans_desc, R.string.ivygourd_desc,
                R.string.ladiesfinger_desc, R.string.olives_desc, R.string.peas_desc, R.string.ridgegourd_desc, R.string.tomatoes_desc};

        int[] fruitvegimage = {R.drawable.img_bellpeppers, R.drawable.img_bittergourd, R.drawable.img_bottlegourd,
                R.drawable.img_brinjal, R.drawable.img_broadbeans, R.drawable.img_clusterbeans, R.drawable.img_cucumber,
                R.drawable.img_frenchbeans, R.drawable.img_ivygourd, R.drawable.img_ladies_finger, R.drawable.img_olives,
                R.drawable.img_peas, R.drawable.img_ridgegourd, R.drawable.img_tomatoes,};

        // Fourteen rows under Category_id 2; they receive vegetable_id 7 to 20, the first one
        // getting 7 because the six bulb rows took 1 to 6.
        ContentValues[] contentValuesfruitveg = new ContentValues[14];
        for (int i = 0; i < contentValuesfruitveg.length; i++) {
            contentValuesfruitveg[i] = new ContentValues();
            contentValuesfruitveg[i].put("vegetableName", fruitveg[i]);
            contentValuesfruitveg[i].put("vegetable_description", fruitvegdescription[i]);
            contentValuesfruitveg[i].put("vegetableImage", fruitvegimage[i]);
            contentValuesfruitveg[i].put("Category_id", 2);
            contentValuesfruitveg[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesfruitveg[i]);
        }
        //Fruit Veg ends here

        //Inflorescent veg starts here
        int[] inflorescentveg = {R.string.artichoke, R.string.broccoli, R.string.cauliflower};

        int[] inflorescentvegdescription = {R.string.artichoke_desc, R.string.broccoli_desc, R.string.cauliflower_desc};
        int[] inflorescentvegimage = {R.drawable.img_artichokes, R.drawable.img_broccoli, R.drawable.img_cauliflower};

        // Three rows under category 3 with vegetable_id 21 to 23.
        ContentValues[] contentValuesinflorescentveg = new ContentValues[3];
        for (int i = 0; i < contentValuesinflorescentveg.length; i++) {
            contentValuesinflorescentveg[i] = new ContentValues();
            contentValuesinflorescentveg[i].put("vegetableName", inflorescentveg[i]);
            contentValuesinflorescentveg[i].put("vegetable_description", inflorescentvegdescription[i]);
            contentValuesinflorescentveg[i].put("vegetableImage", inflorescentvegimage[i]);
            contentValuesinflorescentveg[i].put("Category_id", 3);
            contentValuesinflorescentveg[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesinflorescentveg[i]);
        }
        //Inflorescent veg ends here

        //Leaf veg starts here
        int[] leafveg = {R.string.cabbage, R.string.chicory, R.string.coriander, R.string.fenugreek, R.string.lettuce, R.string.mustardleaves,
                R.string.radicchio, R.string.spinach};

        int[] leafvegdescription = {R.string.cabbage_desc, R.string.chicory_desc, R.string.coriander_desc, R.string.fenugreek_desc, R.string.lettuce_desc,
                R.string.mustardleaves_desc, R.string.radicchio_desc, R.string.spinach_desc};
        int[] leafvegimage = {R.drawable.img_cabbage, R.drawable.img_chicory, R.drawable.img_coriander, R.drawable.img_fenugreek,
                R.drawable.img_lettuce, R.drawable.img_mustardleaves, R.drawable.img_radicchio, R.drawable.img_spinach};

        // Eight rows under category 4 with vegetable_id 24 to 31.
        ContentValues[] contentValuesleafveg = new ContentValues[8];
        for (int i = 0; i < contentValuesleafveg.length; i++) {
            contentValuesleafveg[i] = new ContentValues();
            contentValuesleafveg[i].put("vegetableName", leafveg[i]);
            contentValuesleafveg[i].put("vegetable_description", leafvegdescription[i]);
            contentValuesleafveg[i].put("vegetableImage", leafvegimage[i]);
            contentValuesleafveg[i].put("Category_id", 4);
            contentValuesleafveg[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesleafveg[i]);
        }
        //Leaf veg ends here

        //Root veg starts here
        int[] rootveg = {R.string.asparagus, R.string.beetroot, R.string.carrot, R.string.elephantyam, R.string.ginger,
                R.string.potato, R.string.radish, R.string.sweetpotato, R.string.turmeric, R.string.yam};

        int[] rootvegdescription = {R.string.asparagus_desc, R.string.beetroot_desc, R.string.carrot_desc, R.string.elephantyam_desc,
                R.string.ginger_desc, R.string.potato_desc, R.string.radish_desc, R.string.sweetpotato_desc, R.string.turmeric_desc, R.string.yam_desc};
        int[] rootvegimage = {R.drawable.img_asparagus, R.drawable.img_beetroot, R.drawable.img_carrot, R.drawable.img_elephantyam,
                R.drawable.img_ginger, R.drawable.img_potato, R.drawable.img_radish, R.drawable.img_sweetpotato, R.drawable.img_turmeric,
                R.drawable.img_yam};

        ContentValues[] contentValuesrootveg = new ContentValues[10];
        // Bounded by rootveg.length instead of the ContentValues array; this works because both
        // hold 10 entries, and changing one size without the other would index past an array.
        for (int i = 0; i < rootveg.length; i++) {
            contentValuesrootveg[i] = new ContentValues();
            contentValuesrootveg[i].put("vegetableName", rootveg[i]);
            contentValuesrootveg[i].put("vegetable_description", rootvegdescription[i]);
            contentValuesrootveg[i].put("vegetableImage", rootvegimage[i]);
            contentValuesrootveg[i].put("Category_id", 5);
            contentValuesrootveg[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesrootveg[i]);
        }
        //Root veg ends here

        //Fungi starts here
        int[] fungi = {R.string.Mushrooms};

        int[] fungidescription = {R.string.Mushrooms_desc};
        int[] fungiimage = {R.drawable.img_mushrooms};

        // One row under category 6, receiving vegetable_id 42.
        ContentValues[] contentValuesfungi = new ContentValues[1];
        for (int i = 0; i < contentValuesfungi.length; i++) {
            contentValuesfungi[i] = new ContentValues();
            contentValuesfungi[i].put("vegetableName", fungi[i]);
            contentValuesfungi[i].put("vegetable_description", fungidescription[i]);
            contentValuesfungi[i].put("vegetableImage", fungiimage[i]);
            contentValuesfungi[i].put("Category_id", 6);
            contentValuesfungi[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesfungi[i]);
        }

        //Fungi ends here

        //Seeds starts here
        int[] seeds = {R.string.Beans, R.string.peas, R.string.Sproutedbeansseeds, R.string.Sweetcorn};

        // The seeds list repeats R.string.peas from the fruit group, so peas get two separate rows
        // with different vegetable_id and Category_id values.
        int[] seedsdescription = {R.string.Beans_desc, R.string.peas_desc, R.string.Sproutedbeansseeds_desc, R.string.Sweetcorn_desc};
        int[] seedsimage = {R.drawable.img_beans, R.drawable.img_peas, R.drawable.img_sprouted_beans_and_seeds,
                R.drawable.img_sweet_corn};

        ContentValues[] contentValuesseeds = new ContentValues[4];
        for (int i = 0; i < contentValuesseeds.length; i++) {
            contentValuesseeds[i] = new ContentValues();
            contentValuesseeds[i].put("vegetableName", seeds[i]);
            contentValuesseeds[i].put("vegetable_description", seedsdescription[i]);
            contentValuesseeds[i].put("vegetableImage", seedsimage[i]);
            contentValuesseeds[i].put("Category_id", 7);
            contentValuesseeds[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesseeds[i]);
        }

        //Seeds ends here

        //Stems starts here
        int[] stems = {R.string.asparagus, R.string.Celery, R.string.Kohlrabi, R.string.Rhubarb};

        // The stems list repeats the root group's asparagus resources, producing a second,
        // independent row under category 8.
        int[] stemsdescription = {R.string.asparagus_desc, R.string.Celery_desc, R.string.Kohlrabi_desc, R.string.Rhubarb_desc};
        int[] stemsimage = {R.drawable.img_asparagus, R.drawable.img_celery, R.drawable.img_kohlrabi,
                R.drawable.img_rhubarb};

        ContentValues[] contentValuesstems = new ContentValues[4];
        for (int i = 0; i < contentValuesstems.length; i++) {
            contentValuesstems[i] = new ContentValues();
            contentValuesstems[i].put("vegetableName", stems[i]);
            contentValuesstems[i].put("vegetable_description", stemsdescription[i]);
            contentValuesstems[i].put("vegetableImage", stemsimage[i]);
            contentValuesstems[i].put("Category_id", 8);
            contentValuesstems[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuesstems[i]);
        }

        //Stems ends here

        //Tubers starts here
        int[] tubers = {R.string.artichoke, R.string.potato, R.string.Taro, R.string.yam};

        // artichoke, potato and yam repeat entries from the inflorescent and root groups; each
        // copy is its own row, so changing favourite on one leaves the other untouched.
        int[] tubersdescription = {R.string.artichoke_desc, R.string.potato_desc, R.string.Taro_desc, R.string.yam_desc};
        int[] tubersimage = {R.drawable.img_artichokes, R.drawable.img_potato, R.drawable.img_taro,
                R.drawable.img_yam};

        ContentValues[] contentValuestubers = new ContentValues[4];
        for (int i = 0; i < contentValuestubers.length; i++) {
            contentValuestubers[i] = new ContentValues();
            contentValuestubers[i].put("vegetableName", tubers[i]);
            contentValuestubers[i].put("vegetable_description", tubersdescription[i]);
            contentValuestubers[i].put("vegetableImage", tubersimage[i]);
            contentValuestubers[i].put("Category_id", 9);
            contentValuestubers[i].put("favourite", 0);
            database.insert("vegetable", null, contentValuestubers[i]);
        }

        //Tubers ends here
    }


    /**
     * Non-static inner class so onCreate can call the outer instance's create and insert methods
     * directly.
     */
    class DatabaseHelper extends SQLiteOpenHelper {

        private DatabaseHelper(Context context) {
            // Database file VEGETABLE_DB at schema version 1 with the default cursor factory;
            // onCreate runs only when that file does not exist yet.
            super(context, "VEGETABLE_DB", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each table is created before it is filled, and the category rows go in before any
            // vegetable rows.
            createCategoryTable(db);
            insertCategories(db);
            createVegetableTable(db);
            insertVegetables(db);

        }

        /**
         * Left empty: raising the version passed to super would call this and leave the existing
         * tables and rows as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {

        }

    }

    // Return all categories
    public ArrayList<Category> getCategories() {
        // Reads through the database field, so open() must have run first.
        ArrayList<Category> categories = new ArrayList<Category>();

        // All-null arguments select every column and every row with no ordering clause, so rows
        // come back in whatever order SQLite returns them.
        Cursor cursor = database.query("category", null,
                null, null, null, null, null);

        // A fresh cursor sits before the first row, so moveToNext visits every row, and an empty
        // table leaves the list empty.
        while (cursor.moveToNext()) {
            //Columns: Category_id, Category_name, category_image
            categories.add(new Category(cursor.getInt(cursor.getColumnIndex("Category_id")),
                    cursor.getInt(cursor.getColumnIndex("Category_name")),
                    cursor.getInt(cursor.getColumnIndex("category_image"))));
        }

        cursor.close();
        return categories;
    }

    // Return the vegetables of the given category
    public ArrayList<Object> getVegetablesByCategory(int categoryId) {
        // Typed as Object though only Vegetables instances are added, so callers must cast each
        // element.
        ArrayList<Object> vegetables = new ArrayList<Object>();
        // categoryId is an int, so the concatenation only ever places digits and an optional minus
        // sign into the SQL.
        String selectQuery = "SELECT * FROM " + "vegetable"
                + " Where "
                + "Category_id" + " = " + categoryId + " ORDER BY "
                + "Category_id";
        Cursor cursor = database.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, which skips the do-while; a category id
        // with no rows gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                Vegetables vegetable = new Vegetables();

                // Columns are looked up by name on every row, relying on SELECT * returning the
                // names defined in createVegetableTable.
                vegetable.setmVegetableId(cursor.getInt(cursor.getColumnIndex("vegetable_id")));
                vegetable.setmVegetableName(cursor
                        .getInt(cursor.getColumnIndex("vegetableName")));
                vegetable.setmVegetableImage(cursor.getInt(cursor.getColumnIndex("vegetableImage")));
                vegetable.setmVegetableDescri(cursor.getInt(cursor.getColumnIndex("vegetable_description")));
                vegetable.setmFavuorite(cursor.getInt(cursor.getColumnIndex("favourite")));
                vegetable.setmCategoryID(cursor.getInt(cursor.getColumnIndex("Category_id")));


                vegetables.add(vegetable);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return vegetables;
    }

    //All vegetable
    public ArrayList<Vegetables> getAllVegetables() {
        ArrayList<Vegetables> vegetables = new ArrayList<Vegetables>();

        // vegetableName stores integer resource IDs, so this sorts by ID value rather than by
        // displayed text; COLLATE NOCASE only affects text values.
        Cursor cursor = database.rawQuery("SELECT * FROM " + "vegetable" + " ORDER BY " + "vegetableName" + " COLLATE NOCASE ASC", null);
        // Includes repeated entries such as peas, so the same name resource can appear twice with
        // different ids.
        if (cursor.moveToFirst()) {
            do {
                Vegetables vegetable = new Vegetables();

                vegetable.setmVegetableId(cursor.getInt(cursor.getColumnIndex("vegetable_id")));
                vegetable.setmVegetableName(cursor
                        .getInt(cursor.getColumnIndex("vegetableName")));
                vegetable.setmVegetableImage(cursor.getInt(cursor.getColumnIndex("vegetableImage")));
                vegetable.setmVegetableDescri(cursor.getInt(cursor.getColumnIndex("vegetable_description")));
                vegetable.setmFavuorite(cursor.getInt(cursor.getColumnIndex("favourite")));
                vegetable.setmCategoryID(cursor.getInt(cursor.getColumnIndex("Category_id")));


                vegetables.add(vegetable);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return vegetables;
    }

    //get details of the vegetable passed
    public ArrayList<Vegetables> getVegetableById(int vegetable_id) {

        // Holds at most one element because vegetable_id is the primary key; an unknown id gives
        // an empty list.
        ArrayList<Vegetables> list = new ArrayList<Vegetables>();
        Cursor cursor;
        Vegetables vegetable;
        // The id is written as a quoted text literal; SQLite converts it to a number when
        // comparing with the INTEGER column, so '7' still matches row 7.
        String selectQuery = "SELECT * FROM " + "vegetable"
                + " Where " + "vegetable_id" + " = '" + vegetable_id + "'";
        cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                vegetable = new Vegetables();


                vegetable.setmVegetableId(cursor.getInt(cursor.getColumnIndex("vegetable_id")));
                vegetable.setmVegetableName(cursor
                        .getInt(cursor.getColumnIndex("vegetableName")));
                vegetable.setmVegetableImage(cursor.getInt(cursor.getColumnIndex("vegetableImage")));
                vegetable.setmVegetableDescri(cursor.getInt(cursor.getColumnIndex("vegetable_description")));
                vegetable.setmFavuorite(cursor.getInt(cursor.getColumnIndex("favourite")));
                vegetable.setmCategoryID(cursor.getInt(cursor.getColumnIndex("Category_id")));

                list.add(vegetable);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    // Update the favourite flag of the vegetable; only request code 200 writes, otherwise the id is returned
    public long updateFavourite(int vegetable_id, int requestCode, int value) {
        // Starts as the id itself, so any request code other than 200 returns vegetable_id
        // unchanged, for example 7 for vegetable 7.
        long isUpdated = vegetable_id;

        if (200 == requestCode) {

            // Writes through a separate helper and connection, closed again below, so this method
            // does not depend on open() having been called.
            DatabaseHelper helper = new DatabaseHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            ContentValues updatedValues = new ContentValues();
            // Sets the primary key to the value it already has, so only favourite actually
            // changes.
            updatedValues.put("vegetable_id", vegetable_id);
            updatedValues.put("favourite", value);

            String where = "vegetable_id" + " = '" + vegetable_id + "'";
            // update returns the number of rows changed, so with code 200 the result is 1 when the
            // id exists and 0 when it does not; vegetable 7 with code 200 therefore returns 1, not
            // 7.
            isUpdated = db.update("vegetable", updatedValues, where,
                    null);
            // Closes only this method's own connection; the one stored by open() stays usable.
            db.close();

        }
        return isUpdated;
    }

    // return all the favourites
    public ArrayList<Object> getFavourites() {
        // Holds Vegetables instances in an Object list, like getVegetablesByCategory.
        ArrayList<Object> favouritesList = new ArrayList<Object>();
        // Matches only a flag of exactly 1; any other value written through updateFavourite counts
        // as not favourite here.
        Cursor cursor = database.rawQuery(
                "SELECT * FROM " + "vegetable"
                        + " WHERE " + "favourite"
                        + " = 1", null);
        if (cursor.moveToFirst()) {
            do {
                Vegetables vegetable = new Vegetables();

                vegetable.setmVegetableId(cursor.getInt(cursor.getColumnIndex("vegetable_id")));
                vegetable.setmVegetableName(cursor
                        .getInt(cursor.getColumnIndex("vegetableName")));
                vegetable.setmVegetableImage(cursor.getInt(cursor.getColumnIndex("vegetableImage")));
                vegetable.setmVegetableDescri(cursor.getInt(cursor.getColumnIndex("vegetable_description")));
                vegetable.setmFavuorite(cursor.getInt(cursor.getColumnIndex("favourite")));
                vegetable.setmCategoryID(cursor.getInt(cursor.getColumnIndex("Category_id")));


                favouritesList.add(vegetable);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return favouritesList;
    }
}
