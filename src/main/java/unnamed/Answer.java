/*
 * Holds one quiz answer as a value fixed at construction. Only answerResId, resource and correct
 * can be read back; the id, type and question id have no getters.
 */
package unnamed;

/**
 * One answer of a quiz question as QuizDatabase stores it. The answer is a string or drawable
 * resource id, by the question's kind, and resource is the image of a drag and drop answer.
 * correct is 1 for a right answer and 0 otherwise.
 */
public class Answer {
    private int id;
    private int answerResId;
    private int type;
    private int resource;
    private int correct;
    private int questionId;

    public Answer(int id, int answerResId, int type, int resource, int correct, int questionId) {
        this.id = id;
        this.answerResId = answerResId;
        this.type = type;
        this.resource = resource;
        this.correct = correct;
        this.questionId = questionId;
    }

    public int getAnswerResId() {
        return answerResId;
    }

    public int getResource() {
        return resource;
    }

    public int getCorrect() {
        return correct;
    }
}
