/*
 * Builds and reads a local SQLite store of fruit categories and fruits, where each name,
 * description and picture is kept as an Android resource id rather than as text. A nested open
 * helper creates two tables when the database file is first made and fills them with eight
 * categories and their fruits. The outer class then answers list queries and changes a favourite
 * flag. Callers construct it with a Context and call open() before any query method, because those
 * read the database field that open() sets; close() releases that connection. updateFavourite
 * opens and closes its own connection instead of using that field.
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
import com.altelin.vegetablefruit.entities.Fruits;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Category and fruit rows are joined only by the integer category_id. The fruit seed data assumes
 * category ids 1 to 8 follow the order in which insertCategories adds the rows, which holds for a
 * freshly created AUTOINCREMENT table.
 */
public class FruitDao {
    /**
     * Kept so that open() and updateFavourite can each build a helper bound to the app's database
     * file.
     */
    private Context context = null;
    /**
     * Stays null until open() runs, and every query method dereferences it, so calling a query
     * first throws a NullPointerException.
     */
    private SQLiteDatabase database = null;
    private FruitDbHelper dbHelper = null;

    public FruitDao(Context context) {
        this.context = context;
    }

    /**
     * On the very first call on a device, getWritableDatabase makes the helper run onCreate, so
     * tables and seed rows exist before this returns; later calls just open the existing file.
     */
    public void open() throws SQLException {
        dbHelper = new FruitDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Does nothing if open() was never called or the connection is already closed; the helper
     * itself is left as is.
     */
    public void close() {
        if (database != null && database.isOpen()) {
            database.close();

        }
    }

    private void createCategoryTable(SQLiteDatabase database) {
        // The name and image columns hold resource ids, which is why they are declared INTEGER.
        database.execSQL("CREATE TABLE category(category_id INTEGER PRIMARY KEY  AUTOINCREMENT , category_name INTEGER , category_image INTEGER );");
    }

    private void insertCategories(SQLiteDatabase database) {
        // Eight slots; index i takes the name at categoryNames[i] and the image at
        // categoryImages[i], so both arrays must keep the same order and length.
        ContentValues[] categoryValues = new ContentValues[8];
        int[] categoryNames = new int[]{R.string.berry_fruits, R.string.citrus_fruits, R.string.dry_fruits, R.string.seed_fruits,
                R.string.stone_fruits, R.string.fleshy_simple_fruits, R.string.fleshy_aggregate_fruits, R.string.fleshy_multiple_fruits};
        int[] categoryImages = new int[]{R.drawable.img_berry_fruits, R.drawable.img_citrus_fruits, R.drawable.img_dry_fruits, R.drawable.img_seed_fruits,
                R.drawable.img_stone_fruits, R.drawable.img_fleshy_simple, R.drawable.img_fleshy_aggregate, R.drawable.img_fleshy_multiple};
        // Only the last insert's result survives the loop; on a new table it is 8, the id of the
        // eighth category, and insert gives -1 for a failed row.
        long rowid = 0;
        for (int i = 0; i < categoryValues.length; i++) {
            categoryValues[i] = new ContentValues();
            categoryValues[i].put("category_name", categoryNames[i]);
            categoryValues[i].put("category_image", categoryImages[i]);
            rowid = database.insert("category", null, categoryValues[i]);
        }
        // Logs just that final row id, so a failure in an earlier row does not show here.
        Log.e("inserted categories ", " " + rowid);

    }

    private void createFruitTable(SQLiteDatabase database) {
        // favourite holds 0 or 1, and category_id points at a row of the category table by its
        // position number.
        String sql = "CREATE TABLE fruit(fruit_id INTEGER PRIMARY KEY  AUTOINCREMENT , fruitName INTEGER , fruit_description INTEGER , fruitImage INTEGER , favourite INTEGER , category_id INTEGER );";
        database.execSQL(sql);
        Log.e("fruit table created ", "Now ");
    }

    /**
     * Adds 54 fruit rows in eight blocks (10, 6, 8, 11, 8, 7, 2 and 2), each block built from
     * three parallel arrays and tagged with a fixed category_id from 1 to 8. Some fruits, such as
     * banana, appear in two blocks, so they get two rows with different fruit_ids and their
     * favourite flags change separately.
     */
    private void insertFruits(SQLiteDatabase database) {
        //inserting berries into database
        int[] berryNames = new int[]{R.string.banana, R.string.blackberry, R.string.dragonfruit, R.string.grapes, R.string.jamun, R.string.amla,
                R.string.miraclefruit, R.string.pineapple, R.string.raspberry, R.string.strawberry};
        // Descriptions and pictures are matched to names purely by index, so reordering one array
        // without the others pairs a name with the wrong text or image.
        int[] berryDescriptions = new int[]{R.string.banana_desc, R.string.blackberry_desc, R.string.dragon_desc, R.string.grapes_desc,
                R.string.jamun_desc, R.string.amla_desc, R.string.miraclefruit_desc, R.string.pineapple_desc, R.string.raspberry_desc, R.string.strawberry_desc};
        int[] berryPictures = new int[]{R.drawable.img_banana, R.drawable.img_blackberry, R.drawable.img_dragonfruit, R.drawable.img_grapes, R.drawable.img_indianblackberry,
                R.drawable.img_indiangooseberry, R.drawable.img_miraclefruit, R.drawable.img_pineapple, R.drawable.img_raspberry, R.drawable.img_strawberry};
        // The loop below uses the literal 10 rather than an array length, so this size and all
        // three arrays must hold exactly ten entries or indexing fails.
        ContentValues[] berries = new ContentValues[10];

        for (int i = 0; i < 10; i++) {
            berries[i] = new ContentValues();
            berries[i].put("fruitName", berryNames[i]);
            berries[i].put("fruit_description", berryDescriptions[i]);
            berries[i].put("fruitImage", berryPictures[i]);
            // Category 1 is the first row insertCategories adds, the berry category.
            berries[i].put("category_id", 1);
            // Every fruit starts as not favourite; getFavouriteFruits only returns rows whose
            // value later becomes exactly 1.
            berries[i].put("favourite", 0);
            database.insert("fruit", null, berries[i]);
        }

        //inserting citrus into database
        int[] citrusNames = new int[]{R.string.fingerlime, R.string.grapefruit, R.string.lime, R.string.orange,
                R.string.sweetlime, R.string.tangerine};
        // Six citrus entries; the loop below again relies on the literal 6 matching these arrays.
        int[] citrusDescriptions = new int[]{R.string.fingerlime_desc, R.string.grapefruit_desc, R.string.lime_desc,
                R.string.orange_desc, R.string.sweetlime_desc, R.string.tangerine_desc};
        int[] citrusPictures = new int[]{R.drawable.img_fingerlime, R.drawable.img_grapefuit, R.drawable.img_lemon,
                R.drawable.img_orange, R.drawable.img_sweetlime, R.drawable.img_tangerine};
        ContentValues[] citrus = new ContentValues[6];
        for (int i = 0; i < 6; i++) {
            citrus[i] = new ContentValues();
            citrus[i].put("fruitName", citrusNames[i]);
            citrus[i].put("fruit_description", citrusDescriptions[i]);
            citrus[i].put("fruitImage", citrusPictures[i]);
            // Category 2 is the second inserted category, citrus.
            citrus[i].put("category_id", 2);
            citrus[i].put("favourite", 0);
            database.insert("fruit", null, citrus[i]);
        }
        //inserting dry fruits into database
        int[] dryFruitNames = new int[]{R.string.almond, R.string.cashew, R.string.coconut, R.string.dates, R.string.fig, R.string.pistachio,
                R.string.raisin, R.string.walnut};
        // The dry fruit arrays must each hold eight entries to match the literal loop bound.
        int[] dryFruitDescriptions = new int[]{R.string.almond_desc, R.string.cashew_desc, R.string.coconut_desc, R.string.dates_desc,
                R.string.fig_desc, R.string.pistachio_desc, R.string.raisin_desc, R.string.walnut_desc};
        int[] dryFruitPictures = new int[]{R.drawable.img_almond, R.drawable.img_cashew, R.drawable.img_coconut, R.drawable.img_dates,
                R.drawable.img_fig, R.drawable.img_pistachionut, R.drawable.img_raisins, R.drawable.img_walnut};
        ContentValues[] dryFruits = new ContentValues[8];
        for (int i = 0; i < 8; i++) {
            dryFruits[i] = new ContentValues();
            dryFruits[i].put("fruitName", dryFruitNames[i]);
            dryFruits[i].put("fruit_description", dryFruitDescriptions[i]);
            dryFruits[i].put("fruitImage", dryFruitPictures[i]);
            // Category 3 matches the third inserted category, dry fruits.
            dryFruits[i].put("category_id", 3);
            dryFruits[i].put("favourite", 0);
            database.insert("fruit", null, dryFruits[i]);
        }
        //inserting seed fruits into database
        int[] seedFruitNames = new int[]{R.string.apple, R.string.chikoo, R.string.custardapple, R.string.guava,
                R.string.honeydew, R.string.kiwifruit, R.string.papaya, R.string.pear, R.string.pomegranate, R.string.pumpkin,
                R.string.watermelon};
        // Eleven seed fruit entries, matched to the loop bound of 11 below.
        int[] seedFruitDescription = new int[]{R.string.apple_desc, R.string.chikoo_desc, R.string.custardapple_desc, R.string.guava_desc,
                R.string.honeydew_desc, R.string.kiwi_desc, R.string.papaya_desc, R.string.pear_desc, R.string.pomegranate_desc,
                R.string.pumpkin_desc, R.string.watermelon_desc};
        int[] seedFruitPictures = new int[]{R.drawable.img_apple, R.drawable.img_chikoo, R.drawable.img_custardapple, R.drawable.img_guava,
                R.drawable.img_honeydew, R.drawable.img_kiwi, R.drawable.img_papaya, R.drawable.img_pear, R.drawable.img_pomegranate, R.drawable.img_pumpkin,
                R.drawable.img_watermelon};
        ContentValues[] seedFruits = new ContentValues[11];
        for (int i = 0; i < 11; i++) {
            seedFruits[i] = new ContentValues();
            seedFruits[i].put("fruitName", seedFruitNames[i]);
            seedFruits[i].put("fruit_description", seedFruitDescription[i]);
            seedFruits[i].put("fruitImage", seedFruitPictures[i]);
            // Category 4 matches seed fruits, the fourth inserted category.
            seedFruits[i].put("category_id", 4);
            seedFruits[i].put("favourite", 0);
            database.insert("fruit", null, seedFruits[i]);
        }
        //inserting stone fruits into database
        int[] stoneFruitNames = new int[]{R.string.apricot, R.string.avocado, R.string.ber, R.string.cherry,
                R.string.lychee, R.string.mango, R.string.peach, R.string.plum};
        // Eight stone fruit entries, paired to names by index.
        int[] stoneFruitDescriptions = new int[]{R.string.apricot_desc, R.string.avocado_desc, R.string.ber_desc,
                R.string.cherry_desc, R.string.lychee_desc, R.string.mango_desc, R.string.peach_desc, R.string.plum_desc};
        int[] stoneFruitPictures = new int[]{R.drawable.img_apricot, R.drawable.img_avocado, R.drawable.img_ber, R.drawable.img_cherry,
                R.drawable.img_lychee, R.drawable.img_mango, R.drawable.img_peach, R.drawable.img_plum};
        ContentValues[] stoneFruits = new ContentValues[8];
        for (int i = 0; i < 8; i++) {
            stoneFruits[i] = new ContentValues();
            stoneFruits[i].put("fruitName", stoneFruitNames[i]);
            stoneFruits[i].put("fruit_description", stoneFruitDescriptions[i]);
            stoneFruits[i].put("fruitImage", stoneFruitPictures[i]);
            // Category 5 is stone fruits.
            stoneFruits[i].put("category_id", 5);
            stoneFruits[i].put("favourite", 0);
            database.insert("fruit", null, stoneFruits[i]);
        }
        //inserting fleshy simple fruits into database
        int[] fleshySimpleFruitNames = new int[]{R.string.tomatoes, R.string.banana, R.string.grapes, R.string.almond,
                R.string.plum, R.string.peach, R.string.pear};
        // These reuse resource ids already inserted under other categories, so the same text and
        // image appear in a second category.
        int[] fleshySimpleFruitDescriptions = new int[]{R.string.tomatoes_desc, R.string.banana_desc, R.string.grapes_desc,
                R.string.almond_desc, R.string.plum_desc, R.string.peach_desc, R.string.pear_desc};
        int[] fleshySimpleFruitPictures = new int[]{R.drawable.img_tomatoes, R.drawable.img_banana, R.drawable.img_grapes,
                R.drawable.img_almond, R.drawable.img_plum, R.drawable.img_peach, R.drawable.img_pear};
        ContentValues[] fleshySimpleFruits = new ContentValues[7];
        // From here the loops take their bound from the names array instead of a literal, so only
        // the three arrays need to agree.
        for (int i = 0; i < fleshySimpleFruitNames.length; i++) {
            fleshySimpleFruits[i] = new ContentValues();
            fleshySimpleFruits[i].put("fruitName", fleshySimpleFruitNames[i]);
            fleshySimpleFruits[i].put("fruit_description", fleshySimpleFruitDescriptions[i]);
            fleshySimpleFruits[i].put("fruitImage", fleshySimpleFruitPictures[i]);
            fleshySimpleFruits[i].put("category_id", 6);
            fleshySimpleFruits[i].put("favourite", 0);
            database.insert("fruit", null, fleshySimpleFruits[i]);
        }

        //inserting fleshy aggregate fruits into database
        int[] fleshyAggregateFruitNames = new int[]{R.string.strawberry, R.string.blackberry};
        // Two aggregate entries, again reusing ids already used for berries.
        int[] fleshyAggregateFruitDesc = new int[]{R.string.strawberry_desc, R.string.blackberry_desc};
        int[] fleshyAggregateFruitPictures = new int[]{R.drawable.img_strawberry, R.drawable.img_blackberry};
        ContentValues[] fleshyAggregateFruits = new ContentValues[2];
        for (int i = 0; i < fleshyAggregateFruitNames.length; i++) {
            fleshyAggregateFruits[i] = new ContentValues();
            fleshyAggregateFruits[i].put("fruitName", fleshyAggregateFruitNames[i]);
            fleshyAggregateFruits[i].put("fruit_description", fleshyAggregateFruitDesc[i]);
            fleshyAggregateFruits[i].put("fruitImage", fleshyAggregateFruitPictures[i]);
            // Category 7 matches the seventh inserted category, fleshy aggregate.
            fleshyAggregateFruits[i].put("category_id", 7);
            fleshyAggregateFruits[i].put("favourite", 0);
            database.insert("fruit", null, fleshyAggregateFruits[i]);
        }

        //inserting fleshy multiple fruits into database
        int[] fleshyMultipleFruitNames = new int[]{R.string.fig, R.string.pineapple};
        // Fig and pineapple also exist as dry fruit and berry rows.
        int[] fleshyMultipleFruitDesc = new int[]{R.string.fig_desc, R.string.pineapple_desc};
        int[] fleshyMultipleFruitPictures = new int[]{R.drawable.img_fig, R.drawable.img_pineapple};
        ContentValues[] fleshyMultipleFruits = new ContentValues[2];
        for (int i = 0; i < fleshyMultipleFruitNames.length; i++) {
            fleshyMultipleFruits[i] = new ContentValues();
            fleshyMultipleFruits[i].put("fruitName", fleshyMultipleFruitNames[i]);
            fleshyMultipleFruits[i].put("fruit_description", fleshyMultipleFruitDesc[i]);
            fleshyMultipleFruits[i].put("fruitImage", fleshyMultipleFruitPictures[i]);
            // Category 8 is the last inserted category, fleshy multiple.
            fleshyMultipleFruits[i].put("category_id", 8);
            fleshyMultipleFruits[i].put("favourite", 0);
            database.insert("fruit", null, fleshyMultipleFruits[i]);
        }
    }

    //returning Array List of categories
    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        // Selects all columns with no ordering clause, so the list follows whatever order SQLite
        // returns; an empty table gives an empty list.
        Cursor cursor = database.query("category", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Column positions are looked up by name on every row, so the code does not depend on
            // the column order of the CREATE statement.
            Category category = new Category(cursor.getInt(cursor.getColumnIndex("category_id")),
                    cursor.getInt(cursor.getColumnIndex("category_name")),
                    cursor.getInt(cursor.getColumnIndex("category_image")));
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    //returning Array List of  each fruit according to category
    public ArrayList<Object> getFruitsByCategory(int categoryId) {
        // The list is typed as Object but only ever holds Fruits, so callers must cast each
        // element.
        ArrayList<Object> fruitsList = new ArrayList<>();
        // The integer is written straight into the clause, so categoryId 3 becomes "category_id =
        // 3"; an id with no rows yields an empty list.
        String selection = "category_id = " + categoryId;
        Cursor cursor = database.query("fruit", null, selection, null, null, null, null);
        while (cursor.moveToNext()) {
            Fruits fruit = new Fruits(cursor.getInt(cursor.getColumnIndex("fruit_id")),
                    cursor.getInt(cursor.getColumnIndex("fruitName")),
                    cursor.getInt(cursor.getColumnIndex("fruit_description")),
                    cursor.getInt(cursor.getColumnIndex("fruitImage")),
                    cursor.getInt(cursor.getColumnIndex("category_id")),
                    cursor.getInt(cursor.getColumnIndex("favourite")));
            fruitsList.add(fruit);
        }
        cursor.close();
        return fruitsList;
    }

    //Returning ArrayList of all Fruits sorted according to its name
    public ArrayList<Fruits> getAllFruitsSortedByName() {
        ArrayList<Fruits> fruits = new ArrayList<>();
        // Reads every fruit row, including the duplicates added under a second category, in the
        // order this statement asks for.
        Cursor cursor = database.rawQuery("SELECT * FROM fruit ORDER BY fruitName COLLATE NOCASE ASC", null);
        // moveToFirst returns false on an empty result, which keeps the do-while from reading a
        // row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                // Filled through setters instead of the six-argument constructor used in
                // getFruitsByCategory; both routes copy the same six columns.
                Fruits fruit = new Fruits();
                fruit.setmFruitId(cursor.getInt(cursor.getColumnIndex("fruit_id")));
                fruit.setmFruitName(cursor.getInt(cursor.getColumnIndex("fruitName")));
                fruit.setmFruitImage(cursor.getInt(cursor.getColumnIndex("fruitImage")));
                fruit.setmFruitDescription(cursor.getInt(cursor.getColumnIndex("fruit_description")));
                fruit.setmFavourite(cursor.getInt(cursor.getColumnIndex("favourite")));
                fruit.setmCategoryID(cursor.getInt(cursor.getColumnIndex("category_id")));
                fruits.add(fruit);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return fruits;
    }

    //Returning ArrayList of Selected Fruits by ID
    public ArrayList<Fruits> getFruitById(int fruitId) {
        ArrayList<Fruits> fruits = new ArrayList<>();
        // The id is compared as quoted text; SQLite converts it for the integer primary key
        // column, so fruitId 12 matches the row with fruit_id 12.
        String sql = "SELECT * FROM fruit Where fruit_id = '" + fruitId + "'";

        Cursor cursor = database.rawQuery(sql, null);
        // Because fruit_id is the primary key, the returned list holds one fruit, or none when the
        // id is unknown.
        if (cursor.moveToFirst()) {
            do {
                Fruits oneFruit = new Fruits();
                oneFruit.setmFruitId(cursor.getInt(cursor.getColumnIndex("fruit_id")));
                oneFruit.setmFruitName(cursor.getInt(cursor.getColumnIndex("fruitName")));
                oneFruit.setmFruitImage(cursor.getInt(cursor.getColumnIndex("fruitImage")));
                oneFruit.setmFruitDescription(cursor.getInt(cursor.getColumnIndex("fruit_description")));
                oneFruit.setmFavourite(cursor.getInt(cursor.getColumnIndex("favourite")));
                oneFruit.setmCategoryID(cursor.getInt(cursor.getColumnIndex("category_id")));
                fruits.add(oneFruit);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return fruits;
    }

    //UPDATING fruits as Favourite in database
    public long updateFavourite(int fruitId, int fav) {
        // This gets its own writable database from a new helper, and closes it again, so it works
        // even when open() was never called.
        SQLiteDatabase database = (new FruitDbHelper(context)).getWritableDatabase();
        // fruit_id is set to the same value the WHERE clause matches, so the key itself stays
        // unchanged and only favourite changes.
        ContentValues updateFav = new ContentValues();
        updateFav.put("fruit_id", fruitId);
        updateFav.put("favourite", fav);
        // Returns the number of rows changed: 1 when the id exists and 0 when it does not.
        long updated = database.update("fruit", updateFav,
                "fruit_id = '" + fruitId + "'", null);
        // Only this private connection is closed; the database field opened by open() stays open.
        database.close();
        return updated;

    }

    //Returning ArrayList of Favourite Fruits from database
    public ArrayList<Object> getFavouriteFruits() {
        // Typed as Object like getFruitsByCategory, though every element added is a Fruits.
        ArrayList<Object> favFruits = new ArrayList<>();

        // Only rows with favourite exactly 1 count, so a fruit stored with any other nonzero value
        // is left out.
        Cursor cursor = database.rawQuery("SELECT * FROM fruit WHERE favourite = 1", null);
        if (cursor.moveToFirst()) {
            do {
                Fruits favFruit = new Fruits();
                favFruit.setmFruitId(cursor.getInt(cursor.getColumnIndex("fruit_id")));
                favFruit.setmFruitName(cursor.getInt(cursor.getColumnIndex("fruitName")));
                favFruit.setmFruitImage(cursor.getInt(cursor.getColumnIndex("fruitImage")));
                favFruit.setmFruitDescription(cursor.getInt(cursor.getColumnIndex("fruit_description")));
                favFruit.setmFavourite(cursor.getInt(cursor.getColumnIndex("favourite")));
                favFruit.setmCategoryID(cursor.getInt(cursor.getColumnIndex("category_id")));
                favFruits.add(favFruit);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favFruits;
    }

    /**
     * An inner, non-static class so that onCreate can call the outer class's private table and
     * seed methods; it always opens the file FRUITSBOOK_DB at schema version 1.
     */
    class FruitDbHelper extends SQLiteOpenHelper {
        private FruitDbHelper(Context context) {
            // The version passed here decides whether onCreate or onUpgrade runs; with 1 and an
            // existing file, neither is called.
            super(context, "FRUITSBOOK_DB", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each table is created before rows go into it, and categories go in first so their
            // ids become 1 to 8 before fruit rows refer to them.
            createCategoryTable(db);
            insertCategories(db);
            createFruitTable(db);
            insertFruits(db);

        }

        /**
         * With the version fixed at 1 this is never called; raising the version would run this
         * empty body, which keeps the existing tables and rows.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        }
    }
}
