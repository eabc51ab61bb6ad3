/*
 * Builds and reads a local SQLite store of quiz questions and their answer options. On the first
 * open(), the inner SchemaHelper creates a question table and an answer table. It fills both with
 * fixed rows whose text and pictures are Android resource ids stored as integers, and later opens
 * reuse the existing file. Questions carry hand-picked ids in blocks of 500 per stored type (1-5,
 * 501-505, 1001-1005, 1501-1505, 2001-2005, 2501-2505), and every answer row points back to one of
 * them through question_id. Callers must call open() before getRandomQuestion or getAnswers, which
 * share the database field, and close() when done.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.altelin.vegetablefruit.R;

import java.util.ArrayList;

/**
 * Wraps one SQLiteDatabase handle: the schema and seed rows come from private methods that only
 * SchemaHelper.onCreate calls, and the two public queries read through the handle that open()
 * sets.
 */
public class QuizDatabase {

	/** Name of database */
	private static final String DB_NAME = "VEGFRUIT_DB"; 
    /**  Name of table */
	private static final String Q_TABLE_NAME = "question"; 
	/**  Name of table */
    private static final String A_TABLE_NAME = "answer"; 
	
	/**
	 * Null until open() runs; getRandomQuestion and getAnswers dereference it without a check, so
	 * calling either before open() throws NullPointerException.
	 */
	private SQLiteDatabase database;
	/**
	 * Kept only so open() can build a SchemaHelper, which needs a Context to locate the database
	 * file.
	 */
	Context context;

	/**
	 * Does no database work; nothing is opened, created or seeded until open() is called.
	 */
	public QuizDatabase(Context context) {
		this.context = context;
	}

	public void open() {
		// getWritableDatabase creates the file on first use, which triggers SchemaHelper.onCreate
		// and all the seeding below; on later calls it opens the existing file and seeding is
		// skipped. It throws SQLiteException if the database cannot be opened for writing.
		database = new SchemaHelper(context).getWritableDatabase();
	}

	public void close() {
		// The null and isOpen checks let close() run before open() or a second time without acting
		// on a handle that is absent or already closed.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
	
	/**
     * Creates a table for Questions
     */
    private void createQuestionTable(SQLiteDatabase db) {
        // _ID is a plain INTEGER PRIMARY KEY, so the question inserts supply their own ids and a
        // repeated id makes execSQL throw SQLException. The question and resource columns hold
        // resource ids or small codes as integers. With BaseColumns._ID being "_id", the result is
        // CREATE TABLE question ( _id INTEGER PRIMARY KEY, question INTEGER, type INTEGER,
        // resource INTEGER  ).
        String create1 = new StringBuilder()
        	.append("CREATE TABLE ").append(Q_TABLE_NAME).append(" ( ")
        	.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY, ")
        	.append("question").append(" INTEGER, ")
        	.append("type").append(" INTEGER, ")
        	.append("resource").append(" INTEGER ")
        	.append(" )")
        	.toString();
        // The statement has no IF NOT EXISTS, so it depends on onCreate running only for a
        // database that has no tables yet; a second run on the same file would throw.
        db.execSQL(create1);
    }
    
    /**
     * Creates a table for Answers
     */
    private void createAnswerTable(SQLiteDatabase db) {
        // Unlike the question table, _ID here is AUTOINCREMENT and no answer insert sets it, so
        // SQLite numbers answers 1, 2, 3 and so on in insertion order on a fresh table.
        // question_id is a plain INTEGER with no foreign key, so the schema itself does not check
        // that it names an existing question; only the seed values keep the two tables in step.
        String create2 = new StringBuilder()
        .append("CREATE TABLE ").append(A_TABLE_NAME).append(" ( ")
        .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
    	.append("answer").append(" INTEGER, ")
    	.append("type").append(" INTEGER, ")
    	.append("resource").append(" INTEGER, ")
    	.append("is_correct").append(" INTEGER, ")
    	.append("question_id").append(" INTEGER ")
    	.append(" )")
    	.toString();
        db.execSQL(create2);
    }
    
    /**
     * Adds question type 1 to Question table
     * @param db
     */
    private void insertType1Questions(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append(BaseColumns._ID).append(", ")
    		.append("question").append(", ")
    		.append("type").append(", ")
    		.append("resource");

    	// Question 1
    	int question_id1 = 1;
    	// The question column stores the string resource id itself, so the stored number is
    	// whatever R.string.question_type1_1 is in the build that first creates the database.
    	int res_id1 = R.string.question_type1_1;
    	// Stored type values are one below the number in each insert method's name and Javadoc:
    	// these "type 1" rows store 0, so getRandomQuestion(0) is the call that selects them.
    	int type1 = 0;
    	// resource here is a fixed code, 1 for every row of this group, rather than a drawable id;
    	// the matching rows in insertType1Answers carry the same code.
    	int resource1 = 1;
    	// With the values above this builds INSERT INTO question (_id, question, type, resource)
    	// VALUES ( 1, <string id>, 0, 1 ); every value is an int appended as digits, so no quoting
    	// or binding is involved.
    	String query1 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id1)
    		.append(", ").append(res_id1).append(", ").append(type1)
    		.append(", ").append(resource1).append(" )")
    		.toString();
    	// execSQL throws SQLException on failure, for example if _id 1 already exists, and that
    	// exception ends the rest of onCreate.
    	db.execSQL(query1);
    	
    	// Question 2
    	int question_id2 = 2;
    	// Each block repeats the pattern with the next id and string; the five ids of a group must
    	// stay distinct because _id is the primary key.
    	int res_id2 = R.string.question_type1_2;
    	int type2 = 0;
    	int resource2 = 1;
    	String query2 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id2)
    		.append(", ").append(res_id2).append(", ").append(type2)
    		.append(", ").append(resource2).append(" )")
    		.toString();
    	db.execSQL(query2);

    	// Question 3
    	int question_id3 = 3;
    	int res_id3 = R.string.question_type1_3;
    	int type3 = 0;
    	int resource3 = 1;
    	String query3 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id3)
    		.append(", ").append(res_id3).append(", ").append(type3)
    		.append(", ").append(resource3).append(" )")
    		.toString();
    	db.execSQL(query3);
    
    	// Question 4
    	int question_id4 = 4;
    	int res_id4 = R.string.question_type1_4;
    	int type4 = 0;
    	int resource4 = 1;
    	String query4 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id4)
    		.append(", ").append(res_id4).append(", ").append(type4)
    		.append(", ").append(resource4).append(" )")
    		.toString();
    	db.execSQL(query4);
    	
    	// Question 5
    	int question_id5 = 5;
    	int res_id5 = R.string.question_type1_5;
    	int type5 = 0;
    	int resource5 = 1;
    	String query5 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id5)
    		.append(", ").append(res_id5).append(", ").append(type5)
    		.append(", ").append(resource5).append(" )")
    		.toString();
    	db.execSQL(query5);
    }
    
    /**
     * Adds question type 2 to Question table
     * @param db
     */
    private void insertType2Questions(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append(BaseColumns._ID).append(", ")
    		.append("question").append(", ")
    		.append("type").append(", ")
    		.append("resource");

    	// Question 1
    	int question_id6 = 501;
    	// Ids for this group start at 501, keeping them apart from the 1-5 block;
    	// insertType2Answers uses 501-505 to attach its rows to these questions.
    	int res_id6 = R.string.question_type2_1;
    	// Stored type 1 with resource code 2; the answers to these questions repeat both values,
    	// and their answer column holds drawable ids instead of strings.
    	int type6 = 1;
    	int resource6 = 2;
    	String query6 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id6).append(", ")
    		.append(res_id6).append(", ").append(type6).append(", ").append(resource6).append(" )")
    		.toString();
    	db.execSQL(query6);
    	
    	// Question 2
    	int question_id7 = 502;
    	int res_id7 = R.string.question_type2_2;
    	int type7 = 1;
    	int resource7 = 2;
    	String query7 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id7).append(", ")
    		.append(res_id7).append(", ").append(type7).append(", ").append(resource7).append(" )")
    		.toString();
    	db.execSQL(query7);

    	// Question 3
    	int question_id8 = 503;
    	int res_id8 = R.string.question_type2_3;
    	int type8 = 1;
    	int resource8 = 2;
    	String query8 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id8).append(", ")
    		.append(res_id8).append(", ").append(type8).append(", ").append(resource8).append(" )")
    		.toString();
    	db.execSQL(query8);
    
    	// Question 4
    	int question_id9 = 504;
    	int res_id9 = R.string.question_type2_4;
    	int type9 = 1;
    	int resource9 = 2;
    	String query9 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id9).append(", ")
    		.append(res_id9).append(", ").append(type9).append(", ").append(resource9).append(" )")
    		.toString();
    	db.execSQL(query9);
    	
    	// Question 5
    	int question_id10 = 505;
    	int res_id10 = R.string.question_type2_5;
    	int type10 = 1;
    	int resource10 = 2;
    	String query10 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id10).append(", ")
    		.append(res_id10).append(", ").append(type10).append(", ").append(resource10).append(" )")
    		.toString();
    	db.execSQL(query10);
    }
    
    /**
     * Adds question type 4 to Question table
     * @param db
     */
    private void insertType4Questions(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append(BaseColumns._ID).append(", ")
    		.append("question").append(", ")
    		.append("type").append(", ")
    		.append("resource");

    	// Question 1
    	int question_id11 = 1001;
    	// Ids run 1001-1005 for this group, and each question has its own string id.
    	int res_id11 = R.string.question_type4_1;
    	int type11 = 3;
    	// Here resource holds a drawable id rather than one of the fixed codes 1 and 2 used by the
    	// first two groups; the matching answers in insertType4Answers store 0 in resource
    	// instead.
    	int resource11 = R.drawable.img_guava;
    	String query11 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id11).append(", ")
    		.append(res_id11).append(", ").append(type11).append(", ").append(resource11).append(" )")
    		.toString();
    	db.execSQL(query11);
    	
    	// Question 2
    	int question_id12 = 1002;
    	int res_id12 = R.string.question_type4_2;
    	int type12 = 3;
    	int resource12 = R.drawable.img_yam;
    	String query12 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id12).append(", ")
    		.append(res_id12).append(", ").append(type12).append(", ").append(resource12).append(" )")
    		.toString();
    	db.execSQL(query12);

    	// Question 3
    	int question_id13 = 1003;
    	int res_id13 = R.string.question_type4_3;
    	int type13 = 3;
    	int resource13 = R.drawable.img_banana;
    	String query13 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id13).append(", ")
    		.append(res_id13).append(", ").append(type13).append(", ").append(resource13).append(" )")
    		.toString();
    	db.execSQL(query13);
    
    	// Question 4
    	int question_id14 = 1004;
    	int res_id14 = R.string.question_type4_4;
    	int type14 = 3;
    	int resource14 = R.drawable.img_ber;
    	String query14 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id14).append(", ")
    		.append(res_id14).append(", ").append(type14).append(", ").append(resource14).append(" )")
    		.toString();
    	db.execSQL(query14);
    	
    	// Question 5
    	int question_id15 = 1005;
    	int res_id15 = R.string.question_type4_5;
    	int type15 = 3;
    	int resource15 = R.drawable.img_walnut;
    	String query15 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id15).append(", ")
    		.append(res_id15).append(", ").append(type15).append(", ").append(resource15).append(" )")
    		.toString();
    	db.execSQL(query15);
    }
    
    /**
     * Adds question type 5 to Question table
     * @param db
     */
    private void insertDragNDropQuestions(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append(BaseColumns._ID).append(", ")
    		.append("question").append(", ")
    		.append("type").append(", ")
    		.append("resource");

    	// Question 1
    	int question_id16 = 1501;
    	// All five rows of this group store type 4, resource 0 and the same
    	// R.string.question_dragndrop text, so they differ only in _id (1501-1505); what sets each
    	// question apart is the set of answer rows inserted by insertType5Answers.
    	int type16 = 4;
    	int resource16 = 0;
    	// Question 1 builds the statement in two pieces, first up to the question value and then
    	// the type and resource, but the joined string has the same shape as the single-piece
    	// statements below: INSERT INTO question (...) VALUES ( 1501, <string id>, 4, 0 ).
    	String builder16_1 = new StringBuilder()
				.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
				.append(builder).append(") VALUES ( ").append(question_id16)
				.append(", ").append(R.string.question_dragndrop).toString();
    	String query16 = new StringBuilder()
    		.append(builder16_1).append(", ")
    		.append(type16).append(", ").append(resource16).append(" )")
    		.toString();
    	db.execSQL(query16);
    	
    	// Question 2
    	int question_id17 = 1502;
    	// Same text id as question 1501, held in a variable here instead of being appended inline.
    	int res_id17 = R.string.question_dragndrop;
    	int type17 = 4;
    	int resource17 = 0;
    	String query17 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id17)
    		.append(", ").append(res_id17).append(", ").append(type17)
    		.append(", ").append(resource17).append(" )")
    		.toString();
    	db.execSQL(query17);

    	// Question 3
    	int question_id18 = 1503;
    	int res_id18 = R.string.question_dragndrop;
    	int type18 = 4;
    	int resource18 = 0;
    	String query18 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id18)
    		.append(", ").append(res_id18).append(", ").append(type18)
    		.append(", ").append(resource18).append(" )")
    		.toString();
    	db.execSQL(query18);
    
    	// Question 4
    	int question_id19 = 1504;
    	int res_id19 = R.string.question_dragndrop;
    	int type19 = 4;
    	int resource19 = 0;
    	String query19 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id19)
    		.append(", ").append(res_id19).append(", ").append(type19)
    		.append(", ").append(resource19).append(" )")
    		.toString();
    	db.execSQL(query19);
    	
    	// Question 5
    	int question_id20 = 1505;
    	int res_id20 = R.string.question_dragndrop;
    	int type20 = 4;
    	int resource20 = 0;
    	String query20 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id20)
    		.append(", ").append(res_id20).append(", ").append(type20)
    		.append(", ").append(resource20).append(" )")
    		.toString();
    	db.execSQL(query20);
    }
    
    /**
     * Adds question type 6 to Question table
     * @param db
     */
    private void insertImageQuestions(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append(BaseColumns._ID).append(", ")
    		.append("question").append(", ")
    		.append("type").append(", ")
    		.append("resource");

    	// Question 1
    	int question_id21 = 2001;
    	// Every question in this group shares the quesImageAnsButton text; the drawable in
    	// resource is what differs between ids 2001-2005.
    	int res_id21 = R.string.quesImageAnsButton;
    	// Stored type 5, selected with getRandomQuestion(5); each of these questions later
    	// receives exactly one answer row from insertType6Answers.
    	int type21 = 5;
    	int resource21 = R.drawable.img_watermelon;
    	String query21 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id21).append(", ")
    		.append(res_id21).append(", ").append(type21).append(", ").append(resource21).append(" )")
    		.toString();
    	db.execSQL(query21);
    	
    	// Question 2
    	int question_id22 = 2002;
    	int res_id22 = R.string.quesImageAnsButton;
    	int type22 = 5;
    	int resource22 = R.drawable.img_dragonfruit;
    	String query22 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id22).append(", ")
    		.append(res_id22).append(", ").append(type22).append(", ").append(resource22).append(" )")
    		.toString();
    	db.execSQL(query22);

    	// Question 3
    	int question_id23 = 2003;
    	int res_id23 = R.string.quesImageAnsButton;
    	int type23 = 5;
    	int resource23 = R.drawable.img_indiangooseberry;
    	String query23 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id23).append(", ")
    		.append(res_id23).append(", ").append(type23).append(", ").append(resource23).append(" )")
    		.toString();
    	db.execSQL(query23);
    
    	// Question 4
    	int question_id24 = 2004;
    	int res_id24 = R.string.quesImageAnsButton;
    	int type24 = 5;
    	int resource24 = R.drawable.img_turmeric;
    	String query24 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id24).append(", ")
    		.append(res_id24).append(", ").append(type24).append(", ").append(resource24).append(" )")
    		.toString();
    	db.execSQL(query24);
    	
    	// Question 5
    	int question_id25 = 2005;
    	int res_id25 = R.string.quesImageAnsButton;
    	int type25 = 5;
    	int resource25 = R.drawable.img_broccoli;
    	String query25 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id25).append(", ")
    		.append(res_id25).append(", ").append(type25).append(", ").append(resource25).append(" )")
    		.toString();
    	db.execSQL(query25);
    }
    
    /**
     * Adds question type 7 to Question table
     * @param db
     */
    private void insertType7Questions(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append(BaseColumns._ID).append(", ")
    		.append("question").append(", ")
    		.append("type").append(", ")
    		.append("resource");

    	// Question 1
    	int question_id26 = 2501;
    	int res_id26 = R.string.ques_type7_1;
    	// Stored type 6 with resource 0 and a separate string per question; ids 2501-2505 are the
    	// ones insertType7Answers links its rows to.
    	int type26 = 6;
    	int resource26 = 0;
    	String query26 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id26).append(", ")
    		.append(res_id26).append(", ").append(type26).append(", ").append(resource26).append(" )")
    		.toString();
    	db.execSQL(query26);
    	
    	// Question 2
    	int question_id27 = 2502;
    	int res_id27 = R.string.ques_type7_2;
    	int type27 = 6;
    	int resource27 = 0;
    	String query27 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id27).append(", ")
    		.append(res_id27).append(", ").append(type27).append(", ").append(resource27).append(" )")
    		.toString();
    	db.execSQL(query27);

    	// Question 3
    	int question_id28 = 2503;
    	int res_id28 = R.string.ques_type7_3;
    	int type28 = 6;
    	int resource28 = 0;
    	String query28 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id28).append(", ")
    		.append(res_id28).append(", ").append(type28).append(", ").append(resource28).append(" )")
    		.toString();
    	db.execSQL(query28);
    
    	// Question 4
    	int question_id29 = 2504;
    	int res_id29 = R.string.ques_type7_4;
    	int type29 = 6;
    	int resource29 = 0;
    	String query29 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id29).append(", ")
    		.append(res_id29).append(", ").append(type29).append(", ").append(resource29).append(" )")
    		.toString();
    	db.execSQL(query29);
    	
    	// Question 5
    	int question_id30 = 2505;
    	int res_id30 = R.string.ques_type7_5;
    	int type30 = 6;
    	int resource30 = 0;
    	String query30 = new StringBuilder()
    		.append("INSERT INTO ").append(Q_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(question_id30).append(", ")
    		.append(res_id30).append(", ").append(type30).append(", ").append(resource30).append(" )")
    		.toString();
    	db.execSQL(query30);
    }
    
    /**
     * Adds answers of question type 1 to Answers table
     * @param db
     */
    private void insertType1Answers(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append("answer").append(", ")
    		.append("type").append(", ")
    		.append("resource").append(", ")
    		.append("is_correct").append(", ")
    		.append("question_id");

 // ANSWERS FOR QUESTION 1
    	int[] resIdsQue1 = {
    			R.string.ans_type1_que1_1,
    			R.string.ans_type1_que1_2,
    			R.string.ans_type1_que1_3,
    			R.string.ans_type1_que1_4,
    	};
    	// One ContentValues per answer; the array only holds each one until its row is inserted,
    	// and its length follows resIdsQue1, so adding a string id to that list adds an answer
    	// row.
    	ContentValues[] contentArrayQue1 = new ContentValues[resIdsQue1.length];
   	
    	// Index i both picks the answer text and decides correctness: only the row whose index
    	// matches the constant in the if below gets is_correct 1. For question 1 that is i == 3,
    	// so the fourth entry, R.string.ans_type1_que1_4, is the correct one.
    	for (int i = 0; i < resIdsQue1.length; i++) {
    		int ansId = resIdsQue1[i];
    		int type = 0;
    		int resource = 1;
    		int isCorrect = 0;
    		// Must equal the _id given to the question in insertType1Questions, 1 here, since
    		// getAnswers matches on this value alone.
    		int questionId = 1;
    		
    		contentArrayQue1[i] = new ContentValues();
    		contentArrayQue1[i].put("answer", ansId);
    		contentArrayQue1[i].put("type", type);
    		contentArrayQue1[i].put("resource", resource);
    		// Both branches put is_correct, so every row gets an explicit 0 or 1; only the stored
    		// value differs between them.
    		if (i == 3) { 
    			isCorrect = 1;
    			contentArrayQue1[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue1[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue1[i].put("question_id", questionId);
    		
    		// _id is left out so AUTOINCREMENT assigns it; on a fresh database these four rows
    		// become answer ids 1-4. db.insert reports failure by returning -1 instead of
    		// throwing, and that return value is not read here, so onCreate carries on after a row
    		// that was not stored.
    		db.insert(A_TABLE_NAME, null, contentArrayQue1[i]);
    	}
    	
 // ANSWERS FOR QUESTION 2    	
    	int[] resIdsQue2 = {
    			R.string.ans_type1_que2_1,
    			R.string.ans_type1_que2_2,
    			R.string.ans_type1_que2_3,
    			R.string.ans_type1_que2_4,
    	};
    	ContentValues[] contentArrayQue2 = new ContentValues[resIdsQue2.length];
   	
    	for (int i = 0; i < resIdsQue2.length; i++) {
    		int ansId = resIdsQue2[i];
    		int type = 0;
    		int resource = 1;
    		int isCorrect = 0;
    		int questionId = 2;
    		
    		contentArrayQue2[i] = new ContentValues();
    		contentArrayQue2[i].put("answer", ansId);
    		contentArrayQue2[i].put("type", type);
    		contentArrayQue2[i].put("resource", resource);
    		// Question 2's correct answer is index 1, the second string; questions 3, 4 and 5 use
    		// indexes 0, 2 and 3.
    		if (i == 1) { 
    			isCorrect = 1;
    			contentArrayQue2[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue2[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue2[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue2[i]);
    	}
  // ANSWERS FOR QUESTION 3  
    	
    	int[] resIdsQue3 = {
    			R.string.ans_type1_que3_1,
    			R.string.ans_type1_que3_2,
    			R.string.ans_type1_que3_3,
    			R.string.ans_type1_que3_4,
    	};
    	ContentValues[] contentArrayQue3 = new ContentValues[resIdsQue3.length];
   	
    	for (int i = 0; i < resIdsQue3.length; i++) {
    		int ansId = resIdsQue3[i];
    		int type = 0;
    		int resource = 1;
    		int isCorrect = 0;
    		int questionId = 3;
    		
    		contentArrayQue3[i] = new ContentValues();
    		contentArrayQue3[i].put("answer", ansId);
    		contentArrayQue3[i].put("type", type);
    		contentArrayQue3[i].put("resource", resource);
    		if (i == 0) { 
    			isCorrect = 1;
    			contentArrayQue3[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue3[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue3[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue3[i]);
    	}
       	
    	// ANSWERS FOR QUESTION 4 
    	int[] resIdsQue4 = {
    			R.string.ans_type1_que4_1,
    			R.string.ans_type1_que4_2,
    			R.string.ans_type1_que4_3,
    			R.string.ans_type1_que4_4,
    	};
    	ContentValues[] contentArrayQue4 = new ContentValues[resIdsQue4.length];
   	
    	for (int i = 0; i < resIdsQue4.length; i++) {
    		int ansId = resIdsQue4[i];
    		int type = 0;
    		int resource = 1;
    		int isCorrect = 0;
    		int questionId = 4;
    		
    		contentArrayQue4[i] = new ContentValues();
    		contentArrayQue4[i].put("answer", ansId);
    		contentArrayQue4[i].put("type", type);
    		contentArrayQue4[i].put("resource", resource);
    		if (i == 2) { 
    			isCorrect = 1;
    			contentArrayQue4[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue4[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue4[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue4[i]);
    	}
    	
  // ANSWERS FOR QUESTION 5  	
    	int[] resIdsQue5 = {
    			R.string.ans_type1_que5_1,
    			R.string.ans_type1_que5_2,
    			R.string.ans_type1_que5_3,
    			R.string.ans_type1_que5_4,
    	};
    	ContentValues[] contentArrayQue5 = new ContentValues[resIdsQue5.length];
   	
    	for (int i = 0; i < resIdsQue5.length; i++) {
    		int ansId = resIdsQue5[i];
    		int type = 0;
    		int resource = 1;
    		int isCorrect = 0;
    		// Five questions times four answers gives twenty rows for this method, which take
    		// answer ids 1-20 on a fresh table.
    		int questionId = 5;
    		
    		contentArrayQue5[i] = new ContentValues();
    		contentArrayQue5[i].put("answer", ansId);
    		contentArrayQue5[i].put("type", type);
    		contentArrayQue5[i].put("resource", resource);
    		if (i == 3) { 
    			isCorrect = 1;
    			contentArrayQue5[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue5[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue5[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue5[i]);
    	}
    }
    
    /**
     * Adds answers of question type 2 to Answer table
     * @param db
     */
    private void insertType2Answers(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append("answer").append(", ")
    		.append("type").append(", ")
    		.append("resource").append(", ")
    		.append("is_correct").append(", ")
    		.append("question_id");

 // ANSWERS FOR QUESTION 1
    	int[] resIdsQue1 = {
    			R.drawable.img_coriander,
    			R.drawable.img_chicory,
    			R.drawable.img_fenugreek,
    			R.drawable.img_lettuce,
    	};
    	// In this group the answer column holds drawable ids, not string ids, while type 1 and
    	// resource 2 repeat the values stored for questions 501-505.
    	ContentValues[] contentArrayQue1 = new ContentValues[resIdsQue1.length];
   	
    	for (int i = 0; i < resIdsQue1.length; i++) {
    		int ansId = resIdsQue1[i];
    		int type = 1;
    		int resource = 2;
    		int isCorrect = 0;
    		int questionId = 501;
    		
    		contentArrayQue1[i] = new ContentValues();
    		contentArrayQue1[i].put("answer", ansId);
    		contentArrayQue1[i].put("type", type);
    		contentArrayQue1[i].put("resource", resource);
    		// Index 2 marks R.drawable.img_fenugreek correct for question 501; the remaining
    		// questions in this method use indexes 0, 3, 0 and 0.
    		if (i == 2) { 
    			isCorrect = 1;
    			contentArrayQue1[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue1[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue1[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue1[i]);
    	}
    	
 // ANSWERS FOR QUESTION 2    	
    	int[] resIdsQue2 = {
    			R.drawable.img_carrot,
    			R.drawable.img_asparagus,
    			R.drawable.img_radish,
    			R.drawable.img_sweetpotato,
    	};
    	ContentValues[] contentArrayQue2 = new ContentValues[resIdsQue2.length];
   	
    	for (int i = 0; i < resIdsQue2.length; i++) {
    		int ansId = resIdsQue2[i];
    		int type = 1;
    		int resource = 2;
    		int isCorrect = 0;
    		int questionId = 502;
    		
    		contentArrayQue2[i] = new ContentValues();
    		contentArrayQue2[i].put("answer", ansId);
    		contentArrayQue2[i].put("type", type);
    		contentArrayQue2[i].put("resource", resource);
    		if (i == 0) { 
    			isCorrect = 1;
    			contentArrayQue2[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue2[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue2[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue2[i]);
    	}
  // ANSWERS FOR QUESTION 3  
    	
    	int[] resIdsQue3 = {
    			R.drawable.img_pomegranate,
    			R.drawable.img_guava,
    			R.drawable.img_apple,
    			R.drawable.img_chikoo,
    	};
    	ContentValues[] contentArrayQue3 = new ContentValues[resIdsQue3.length];
   	
    	for (int i = 0; i < resIdsQue3.length; i++) {
    		int ansId = resIdsQue3[i];
    		int type = 1;
    		int resource = 2;
    		int isCorrect = 0;
    		int questionId = 503;
    		
    		contentArrayQue3[i] = new ContentValues();
    		contentArrayQue3[i].put("answer", ansId);
    		contentArrayQue3[i].put("type", type);
    		contentArrayQue3[i].put("resource", resource);
    		if (i == 3) { 
    			isCorrect = 1;
    			contentArrayQue3[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue3[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue3[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue3[i]);
    	}
       	
    	// ANSWERS FOR QUESTION 4 
    	int[] resIdsQue4 = {
    			R.drawable.img_blackberry,
    			R.drawable.img_indianblackberry,
    			R.drawable.img_raspberry,
    			R.drawable.img_strawberry,
    	};
    	ContentValues[] contentArrayQue4 = new ContentValues[resIdsQue4.length];
   	
    	for (int i = 0; i < resIdsQue4.length; i++) {
    		int ansId = resIdsQue4[i];
    		int type = 1;
    		int resource = 2;
    		int isCorrect = 0;
    		int questionId = 504;
    		
    		contentArrayQue4[i] = new ContentValues();
    		contentArrayQue4[i].put("answer", ansId);
    		contentArrayQue4[i].put("type", type);
    		contentArrayQue4[i].put("resource", resource);
    		if (i == 0) { 
    			isCorrect = 1;
    			contentArrayQue4[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue4[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue4[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue4[i]);
    	}
    	
  // ANSWERS FOR QUESTION 5  	
    	int[] resIdsQue5 = {
    			R.drawable.img_guava,
    			R.drawable.img_honeydew,
    			R.drawable.img_kiwi,
    			R.drawable.img_pear,
    	};
    	// A drawable id can appear under more than one question: R.drawable.img_guava is in the
    	// lists for 503 and 505. Each occurrence is a separate row tied to its own question_id,
    	// and here, at index 0, it is the one marked correct.
    	ContentValues[] contentArrayQue5 = new ContentValues[resIdsQue5.length];
   	
    	for (int i = 0; i < resIdsQue5.length; i++) {
    		int ansId = resIdsQue5[i];
    		int type = 1;
    		int resource = 2;
    		int isCorrect = 0;
    		int questionId = 505;
    		
    		contentArrayQue5[i] = new ContentValues();
    		contentArrayQue5[i].put("answer", ansId);
    		contentArrayQue5[i].put("type", type);
    		contentArrayQue5[i].put("resource", resource);
    		if (i == 0) { 
    			isCorrect = 1;
    			contentArrayQue5[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue5[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue5[i].put("question_id", questionId);
    		
    		// These twenty rows follow the first twenty, taking answer ids 21-40 on a fresh table.
    		db.insert(A_TABLE_NAME, null, contentArrayQue5[i]);
    	}
    }
    
    /**
     * Adds answers of question type 4 to Answer table
     * @param db
     */
    private void insertType4Answers(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append("answer").append(", ")
    		.append("type").append(", ")
    		.append("resource").append(", ")
    		.append("is_correct").append(", ")
    		.append("question_id");

    // ANSWERS FOR QUESTION 1
    	int[] resIdsQue1 = {
    			R.string.ans_type4_que1_1,
    			R.string.ans_type4_que1_2,
    			R.string.ans_type4_que1_3,
    			R.string.ans_type4_que1_4,
    	};
    	ContentValues[] contentArrayQue1 = new ContentValues[resIdsQue1.length];
   	
    	for (int i = 0; i < resIdsQue1.length; i++) {
    		int ansId = resIdsQue1[i];
    		int type = 3;
    		// resource is 0 for these answers even though questions 1001-1005 carry a drawable id
    		// in resource; that id sits on the question row only.
    		int resource = 0;
    		int isCorrect = 0;
    		int questionId = 1001;
    		
    		contentArrayQue1[i] = new ContentValues();
    		contentArrayQue1[i].put("answer", ansId);
    		contentArrayQue1[i].put("type", type);
    		contentArrayQue1[i].put("resource", resource);
    		// Correct indexes for questions 1001-1005 are 0, 1, 2, 1 and 3 in turn.
    		if (i == 0) { 
    			isCorrect = 1;
    			contentArrayQue1[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue1[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue1[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue1[i]);
    	}
    	
 // ANSWERS FOR QUESTION 2    	
    	int[] resIdsQue2 = {
    			R.string.ans_type4_que2_1,
    			R.string.ans_type4_que2_2,
    			R.string.ans_type4_que2_3,
    			R.string.ans_type4_que2_4,
    	};
    	ContentValues[] contentArrayQue2 = new ContentValues[resIdsQue2.length];
   	
    	for (int i = 0; i < resIdsQue2.length; i++) {
    		int ansId = resIdsQue2[i];
    		int type = 3;
    		int resource = 0;
    		int isCorrect = 0;
    		int questionId = 1002;
    		
    		contentArrayQue2[i] = new ContentValues();
    		contentArrayQue2[i].put("answer", ansId);
    		contentArrayQue2[i].put("type", type);
    		contentArrayQue2[i].put("resource", resource);
    		if (i == 1) { 
    			isCorrect = 1;
    			contentArrayQue2[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue2[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue2[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue2[i]);
    	}
  // ANSWERS FOR QUESTION 3  
    	
    	int[] resIdsQue3 = {
    			R.string.ans_type4_que3_1,
    			R.string.ans_type4_que3_2,
    			R.string.ans_type4_que3_3,
    			R.string.ans_type4_que3_4,
    	};
    	ContentValues[] contentArrayQue3 = new ContentValues[resIdsQue3.length];
   	
    	for (int i = 0; i < resIdsQue3.length; i++) {
    		int ansId = resIdsQue3[i];
    		int type = 3;
    		int resource = 0;
    		int isCorrect = 0;
    		int questionId = 1003;
    		
    		contentArrayQue3[i] = new ContentValues();
    		contentArrayQue3[i].put("answer", ansId);
    		contentArrayQue3[i].put("type", type);
    		contentArrayQue3[i].put("resource", resource);
    		if (i == 2) { 
    			isCorrect = 1;
    			contentArrayQue3[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue3[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue3[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue3[i]);
    	}
       	
    	// ANSWERS FOR QUESTION 4 
    	int[] resIdsQue4 = {
    			R.string.ans_type4_que4_1,
    			R.string.ans_type4_que4_2,
    			R.string.ans_type4_que4_3,
    			R.string.ans_type4_que4_4,
    	};
    	ContentValues[] contentArrayQue4 = new ContentValues[resIdsQue4.length];
   	
    	for (int i = 0; i < resIdsQue4.length; i++) {
    		int ansId = resIdsQue4[i];
    		int type = 3;
    		int resource = 0;
    		int isCorrect = 0;
    		int questionId = 1004;
    		
    		contentArrayQue4[i] = new ContentValues();
    		contentArrayQue4[i].put("answer", ansId);
    		contentArrayQue4[i].put("type", type);
    		contentArrayQue4[i].put("resource", resource);
    		if (i == 1) { 
    			isCorrect = 1;
    			contentArrayQue4[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue4[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue4[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue4[i]);
    	}
    	
  // ANSWERS FOR QUESTION 5  	
    	int[] resIdsQue5 = {
    			R.string.ans_type4_que5_1,
    			R.string.ans_type4_que5_2,
    			R.string.ans_type4_que5_3,
    			R.string.ans_type4_que5_4,
    	};
    	ContentValues[] contentArrayQue5 = new ContentValues[resIdsQue5.length];
   	
    	for (int i = 0; i < resIdsQue5.length; i++) {
    		int ansId = resIdsQue5[i];
    		int type = 3;
    		int resource = 0;
    		int isCorrect = 0;
    		int questionId = 1005;
    		
    		contentArrayQue5[i] = new ContentValues();
    		contentArrayQue5[i].put("answer", ansId);
    		contentArrayQue5[i].put("type", type);
    		contentArrayQue5[i].put("resource", resource);
    		if (i == 3) { 
    			isCorrect = 1;
    			contentArrayQue5[i].put("is_correct", isCorrect);
    		} else {
    			contentArrayQue5[i].put("is_correct", isCorrect);
    		}
    		contentArrayQue5[i].put("question_id", questionId);
    		
    		// These twenty rows take answer ids 41-60 on a fresh table.
    		db.insert(A_TABLE_NAME, null, contentArrayQue5[i]);
    	}
    }
    
    /**
     * Adds answers of question type 5 to Answer table
     * @param db
     */
    private void insertType5Answers(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append("answer").append(", ")
    		.append("type").append(", ")
    		.append("resource").append(", ")
    		.append("is_correct").append(", ")
    		.append("question_id");
    		
    // ANSWERS FOR QUESTION 1
    	int[] resStrIdsQue1 = {
    			R.string.ans_type5_que1_1,
    			R.string.ans_type5_que1_2,
    			R.string.ans_type5_que1_3,
    			R.string.ans_type5_que1_4,
    	};
    	// Parallel to resStrIdsQue1: entry i of the string array goes to answer and entry i of
    	// this drawable array goes to resource in the same row, so both must list items in the
    	// same order. The loop bound uses only the string array, so a shorter drawable array would
    	// throw ArrayIndexOutOfBoundsException.
    	int[] resResIdsQue1 = {
    			R.drawable.img_mango,
    			R.drawable.img_plum,
    			R.drawable.img_walnut,
    			R.drawable.img_fig,
    	};
    	ContentValues[] contentArrayQue1 = new ContentValues[resStrIdsQue1.length];
   	
    	for (int i = 0; i < resStrIdsQue1.length; i++) {
    		int ansId = resStrIdsQue1[i];
    		// These rows store type 1 although their questions store type 4; getAnswers selects by
    		// question_id only, so this value does not affect which rows it returns.
    		int type = 1;
    		int resource = resResIdsQue1[i];
    		// Every row is marked correct, so getAnswers(1501) returns four answers all with
    		// is_correct 1; no single right choice is encoded here, unlike the groups above.
    		int isCorrect = 1;
    		// Question 1 of this group is _id 1501; the four blocks below use 1502-1505 in order.
    		int questionId = 1501;
    		
    		contentArrayQue1[i] = new ContentValues();
    		contentArrayQue1[i].put("answer", ansId);
    		contentArrayQue1[i].put("type", type);
    		contentArrayQue1[i].put("resource", resource);
    		
    		contentArrayQue1[i].put("is_correct", isCorrect);
    		
    		contentArrayQue1[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue1[i]);
    	}
 // ANSWERS FOR QUESTION 2  
    	int[] resStrIdsQue2 = {
    			R.string.ans_type5_que2_1,
    			R.string.ans_type5_que2_2,
    			R.string.ans_type5_que2_3,
    			R.string.ans_type5_que2_4,
    	};
    	int[] resResIdsQue2 = {
    			R.drawable.img_orange,
    			R.drawable.img_lemon,
    			R.drawable.img_sweetlime,
    			R.drawable.img_tangerine,
    	};
    	ContentValues[] contentArrayQue2 = new ContentValues[resStrIdsQue2.length];
   	
    	for (int i = 0; i < resStrIdsQue2.length; i++) {
    		int ansId = resStrIdsQue2[i];
    		int type = 1;
    		int resource = resResIdsQue2[i];
    		int isCorrect = 1;
    		int questionId = 1502;
    		
    		contentArrayQue2[i] = new ContentValues();
    		contentArrayQue2[i].put("answer", ansId);
    		contentArrayQue2[i].put("type", type);
    		contentArrayQue2[i].put("resource", resource);
    		
    		contentArrayQue2[i].put("is_correct", isCorrect);
    		
    		contentArrayQue2[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue2[i]);
    	}
  // ANSWERS FOR QUESTION 3  
    	int[] resStrIdsQue3 = {
    			R.string.ans_type5_que3_1,
    			R.string.ans_type5_que3_2,
    			R.string.ans_type5_que3_3,
    			R.string.ans_type5_que3_4,
    	};
    	int[] resResIdsQue3 = {
    			R.drawable.img_turmeric,
    			R.drawable.img_sweetpotato,
    			R.drawable.img_elephantyam,
    			R.drawable.img_beetroot,
    	};
    	ContentValues[] contentArrayQue3 = new ContentValues[resStrIdsQue3.length];
   	
    	for (int i = 0; i < resStrIdsQue3.length; i++) {
    		int ansId = resStrIdsQue3[i];
    		int type = 1;
    		int resource = resResIdsQue3[i];
    		int isCorrect = 1;
    		int questionId = 1503;
    		
    		contentArrayQue3[i] = new ContentValues();
    		contentArrayQue3[i].put("answer", ansId);
    		contentArrayQue3[i].put("type", type);
    		contentArrayQue3[i].put("resource", resource);
    		
    		contentArrayQue3[i].put("is_correct", isCorrect);
    		
    		contentArrayQue3[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue3[i]);
    	}
    	
    // ANSWERS FOR QUESTION 4 
    	int[] resStrIdsQue4 = {
    			R.string.ans_type5_que4_1,
    			R.string.ans_type5_que4_2,
    			R.string.ans_type5_que4_3,
    			R.string.ans_type5_que4_4,
    	};
    	int[] resResIdsQue4 = {
    			R.drawable.img_chives,
    			R.drawable.img_garlic,
    			R.drawable.img_leeks,
    			R.drawable.img_onions,
    	};
    	ContentValues[] contentArrayQue4 = new ContentValues[resStrIdsQue4.length];
   	
    	for (int i = 0; i < resStrIdsQue4.length; i++) {
    		int ansId = resStrIdsQue4[i];
    		int type = 1;
    		int resource = resResIdsQue4[i];
    		int isCorrect = 1;
    		int questionId = 1504;
    		
    		contentArrayQue4[i] = new ContentValues();
    		contentArrayQue4[i].put("answer", ansId);
    		contentArrayQue4[i].put("type", type);
    		contentArrayQue4[i].put("resource", resource);
    		
    		contentArrayQue4[i].put("is_correct", isCorrect);
    		
    		contentArrayQue4[i].put("question_id", questionId);
    		
    		db.insert(A_TABLE_NAME, null, contentArrayQue4[i]);
    	}
    	
  // ANSWERS FOR QUESTION 5  	
    	int[] resStrIdsQue5 = {
    			R.string.ans_type5_que5_1,
    			R.string.ans_type5_que5_2,
    			R.string.ans_type5_que5_3,
    			R.string.ans_type5_que5_4,
    	};
    	int[] resResIdsQue5 = {
    			R.drawable.img_shallot,
    			R.drawable.img_bottlegourd,
    			R.drawable.img_custardapple,
    			R.drawable.img_pumpkin,
    	};
    	ContentValues[] contentArrayQue5 = new ContentValues[resStrIdsQue5.length];
   	
    	for (int i = 0; i < resStrIdsQue5.length; i++) {
    		int ansId = resStrIdsQue5[i];
    		int type = 1;
    		int resource = resResIdsQue5[i];
    		int isCorrect = 1;
    		int questionId = 1505;
    		
    		contentArrayQue5[i] = new ContentValues();
    		contentArrayQue5[i].put("answer", ansId);
    		contentArrayQue5[i].put("type", type);
    		contentArrayQue5[i].put("resource", resource);
    		
    		contentArrayQue5[i].put("is_correct", isCorrect);
    		
    		contentArrayQue5[i].put("question_id", questionId);
    		
    		// These twenty rows take answer ids 61-80 on a fresh table.
    		db.insert(A_TABLE_NAME, null, contentArrayQue5[i]);
    	}
    }
    
    /**
     * Adds answers of question type 6 to Answer table
     * @param db
     */
    private void insertType6Answers(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append("answer").append(", ")
    		.append("type").append(", ")
    		.append("resource").append(", ")
    		.append("is_correct").append(", ")
    		.append("question_id");
    	
 // ANSWERS FOR QUESTION 1
    	int ansId1 = R.string.ans_type6_que1;
    	// Each image question, 2001-2005, gets exactly one answer row stored with type 0, resource
    	// 0 and is_correct 1, so getAnswers on any of them returns a one-element list. The answer
    	// type 0 here differs from the question's stored type 5.
    	int type1 = 0;
    	int resource1 = 0;
    	int isCorrect1 = 1;
    	int questionId1 = 2001;
    	
    	// Built as raw SQL rather than ContentValues, so the values must follow the column order
    	// in builder: answer, type, resource, is_correct, question_id. For question 1 this gives
    	// VALUES ( <string id>, 0, 0, 1, 2001 ).
    	String query1 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId1)
    		.append(", ").append(type1).append(", ")
    		.append(resource1).append(", ").append(isCorrect1).append(", ")
    		.append(questionId1).append(" )")
    		.toString();
    	
    	// execSQL throws on failure, unlike the db.insert calls in the looped methods, which
    	// return -1; an exception here ends onCreate. These five rows take answer ids 81-85 on a
    	// fresh table.
    	db.execSQL(query1);

 // ANSWERS FOR QUESTION 2
    	int ansId2 = R.string.ans_type6_que2;
    	int type2 = 0;
    	int resource2 = 0;
    	int isCorrect2 = 1;
    	int questionId2 = 2002;
    	
    	String query2 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId2)
    		.append(", ").append(type2).append(", ")
    		.append(resource2).append(", ").append(isCorrect2).append(", ")
    		.append(questionId2).append(" )")
    		.toString();
    	
    	db.execSQL(query2);
    	
    // ANSWERS FOR QUESTION 3
    	int ansId3 = R.string.ans_type6_que3;
    	int type3 = 0;
    	int resource3 = 0;
    	int isCorrect3 = 1;
    	int questionId3 = 2003;
    	
    	String query3 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId3)
    		.append(", ").append(type3).append(", ")
    		.append(resource3).append(", ").append(isCorrect3).append(", ")
    		.append(questionId3).append(" )")
    		.toString();
    	
    	db.execSQL(query3);
    	
 // ANSWERS FOR QUESTION 4
    	int ansId4 = R.string.ans_type6_que4;
    	int type4 = 0;
    	int resource4 = 0;
    	int isCorrect4 = 1;
    	int questionId4 = 2004;
    	
    	String query4 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId4)
    		.append(", ").append(type4).append(", ")
    		.append(resource4).append(", ").append(isCorrect4).append(", ")
    		.append(questionId4).append(" )")
    		.toString();
    	
    	db.execSQL(query4);
    	
 // ANSWERS FOR QUESTION 5
    	int ansId5 = R.string.ans_type6_que5;
    	int type5 = 0;
    	int resource5 = 0;
    	int isCorrect5 = 1;
    	int questionId5 = 2005;
    	
    	String query5 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId5)
    		.append(", ").append(type5).append(", ")
    		.append(resource5).append(", ").append(isCorrect5).append(", ")
    		.append(questionId5).append(" )")
    		.toString();
    	
    	db.execSQL(query5);
    	
    }
    
    /**
     * Adds answers of question type 7 to Answer table
     * @param db
     */
    private void insertType7Answers(SQLiteDatabase db) {
    	// Fixed heading 
    	StringBuilder builder = new StringBuilder()
    		.append("answer").append(", ")
    		.append("type").append(", ")
    		.append("resource").append(", ")
    		.append("is_correct").append(", ")
    		.append("question_id");
    	
 // ANSWERS FOR QUESTION 1
    	int ansId1 = 0;
    	// answer is 0 in all five rows of this group, so they carry no string id; what sets them
    	// apart is is_correct, which is 1 for questions 2501 and 2502 and 0 for 2503-2505.
    	int type1 = 6;
    	int resource1 = 0;
    	int isCorrect1 = 1;
    	int questionId1 = 2501;
    	
    	String query1 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId1)
    		.append(", ").append(type1).append(", ")
    		.append(resource1).append(", ").append(isCorrect1).append(", ")
    		.append(questionId1).append(" )")
    		.toString();
    	
    	db.execSQL(query1);

 // ANSWERS FOR QUESTION 2
    	int ansId2 = 0;
    	int type2 = 6;
    	int resource2 = 0;
    	int isCorrect2 = 1;
    	int questionId2 = 2502;
    	
    	String query2 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId2)
    		.append(", ").append(type2).append(", ")
    		.append(resource2).append(", ").append(isCorrect2).append(", ")
    		.append(questionId2).append(" )")
    		.toString();
    	
    	db.execSQL(query2);
    	
    // ANSWERS FOR QUESTION 3
    	int ansId3 = 0;
    	int type3 = 6;
    	int resource3 = 0;
    	int isCorrect3 = 0;
    	int questionId3 = 2503;
    	
    	String query3 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId3)
    		.append(", ").append(type3).append(", ")
    		.append(resource3).append(", ").append(isCorrect3).append(", ")
    		.append(questionId3).append(" )")
    		.toString();
    	
    	db.execSQL(query3);
    	
 // ANSWERS FOR QUESTION 4
    	int ansId4 = 0;
    	int type4 = 6;
    	int resource4 = 0;
    	int isCorrect4 = 0;
    	int questionId4 = 2504;
    	
    	String query4 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId4)
    		.append(", ").append(type4).append(", ")
    		.append(resource4).append(", ").append(isCorrect4).append(", ")
    		.append(questionId4).append(" )")
    		.toString();
    	
    	db.execSQL(query4);
    	
 // ANSWERS FOR QUESTION 5
    	int ansId5 = 0;
    	int type5 = 6;
    	int resource5 = 0;
    	int isCorrect5 = 0;
    	int questionId5 = 2505;
    	
    	String query5 = new StringBuilder()
    		.append("INSERT INTO ").append(A_TABLE_NAME).append(" (")
    		.append(builder).append(") VALUES ( ").append(ansId5)
    		.append(", ").append(type5).append(", ")
    		.append(resource5).append(", ").append(isCorrect5).append(", ")
    		.append(questionId5).append(" )")
    		.toString();
    	
    	// Last seed insert; on a fresh table these five rows take answer ids 86-90, for 90 answer
    	// rows overall.
    	db.execSQL(query5);
    }
    
    /**
     * Declared as an inner, non-static class so onCreate can call the enclosing instance's private
     * create and insert methods; open() builds a new one each time it runs.
     */
    class SchemaHelper extends SQLiteOpenHelper {
        // Database version is set as 1
        private static final int DATABASE_VERSION = 1;
        
		public SchemaHelper(Context context) {
			// SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file to
			// choose between onCreate, onUpgrade or neither; the null argument selects the default
			// cursor factory.
			super(context, DB_NAME, null, DATABASE_VERSION);
		}

		/**
		 * SQLiteOpenHelper calls onCreate once, when the file has no schema yet, and runs it
		 * inside a transaction; if any create or execSQL step throws, the whole creation rolls
		 * back and the next open() runs onCreate again.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Both tables must exist before any insert runs; otherwise the first INSERT fails with
			// a no-such-table error.
			createQuestionTable(db);
			createAnswerTable(db);
			
			// Insert questions into table DB
			insertType1Questions(db);
			// Questions carry explicit ids, so the order of these question calls does not change
			// any stored id.
			insertType2Questions(db);
			insertType4Questions(db);
			insertDragNDropQuestions(db);
			insertImageQuestions(db);
			insertType7Questions(db);
			
			// Insert answers into table DB
			insertType1Answers(db);
			// The order of the six answer calls fixes the AUTOINCREMENT ids each group receives
			// (1-20, 21-40, 41-60, 61-80, 81-85, 86-90); reordering them renumbers the answers but
			// keeps each row's question_id.
			insertType2Answers(db);
			insertType4Answers(db);
			insertType5Answers(db);
			insertType6Answers(db);
			insertType7Answers(db);
			}

		/**
		 * SQLiteOpenHelper calls this only when DATABASE_VERSION is above the version stored in
		 * the file; because onCreate runs once per file, edits to the seed methods do not reach a
		 * database that already exists.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

    /**
     * Returns a random Question of the given question type
     * @param questionType
     * 		The type of the question
     * @return question
     * 		A random Question of the given question type, or null if there is none
     */
    public Question getRandomQuestion(int questionType) {
		Question question = null;
		// questionType is an int, so concatenating it adds only digits to the SQL; ORDER BY
		// RANDOM() LIMIT 1 makes SQLite order the matching rows randomly and return the first.
		// Example: getRandomQuestion(3) picks one of ids 1001-1005, while getRandomQuestion(7)
		// matches no seeded row.
		String query = "SELECT * FROM " + Q_TABLE_NAME + " WHERE " + "type" + " = " + questionType + " ORDER BY RANDOM()" + " LIMIT 1";
		Cursor cursor = database.rawQuery(query, null);
		// moveToNext is false when no row matched, leaving question null as the Javadoc promises;
		// with LIMIT 1 the cursor holds at most one row.
		if (cursor.moveToNext()) {
			// getColumnIndex resolves each name against the SELECT * result, so table column order
			// does not matter here; the values go to Question in the order _id, question, type,
			// resource.
			question = new Question(
					cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)),
					cursor.getInt(cursor.getColumnIndex("question")),
					cursor.getInt(cursor.getColumnIndex("type")),
					cursor.getInt(cursor.getColumnIndex("resource")));
		}
		// Reached in both the found and the empty case, so the cursor is closed before either
		// result is returned.
		cursor.close();
		return question;
	}
    
    /**
     * Returns a list of Answers for a question
     * @param questionId
     * 		The id of the question being asked
     * @return answers
     * 		A list of Answers for the question
     */
	public ArrayList<Answer> getAnswers(int questionId) {
		ArrayList<Answer> answers = new ArrayList<Answer>();
		// The selection embeds the int id directly, so no selectionArgs are passed; an id with no
		// rows yields an empty list rather than null.
		String selection = "question_id" + " = " + questionId;
		// orderBy is null, so SQL fixes no order for the returned rows; list position need not
		// match seed order, and is_correct, not position, marks the right answer.
		Cursor cursor = database.query(A_TABLE_NAME, null, selection, null, null, null, null);
		// Example with the seed data: getAnswers(1) yields four rows with exactly one is_correct
		// of 1, getAnswers(1501) yields four rows all marked 1, and getAnswers(2001) yields one
		// row.
		while (cursor.moveToNext()) {
			Answer answer = new Answer(
					cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)),
					cursor.getInt(cursor.getColumnIndex("answer")),
					cursor.getInt(cursor.getColumnIndex("type")),
					cursor.getInt(cursor.getColumnIndex("resource")),
					cursor.getInt(cursor.getColumnIndex("is_correct")),
					cursor.getInt(cursor.getColumnIndex("question_id")));
			answers.add(answer);
		}
		// Closed only after the loop has read every row, since each Answer is built from the
		// cursor's current position.
		cursor.close();
		return answers;
	}

}
