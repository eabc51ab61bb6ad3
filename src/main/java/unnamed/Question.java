/*
 * Holds one quiz question as a value fixed at construction. id is the key QuizDatabase.getAnswers
 * is queried with, and type has no getter.
 */
package unnamed;

/**
 * One quiz question as QuizDatabase stores it. The question text and the image are resource ids.
 */
public class Question {
    private int id;
    private int questionResId;
    private int type;
    private int imageResId;

    public Question(int id, int questionResId, int type, int imageResId) {
        this.id = id;
        this.questionResId = questionResId;
        this.type = type;
        this.imageResId = imageResId;
    }

    public int getId() {
        return id;
    }

    public int getQuestionResId() {
        return questionResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
