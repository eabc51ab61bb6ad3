/*
 * Builds the FAQ content as a map from each question text to a list that holds its answer text.
 * The questions sit in one array and each answer in its own list, and the two are paired by index
 * when the map is filled. Every call builds and returns a new map. Because it is a HashMap,
 * iterating over it gives no fixed question order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqData {
    public static HashMap<String, List<String>> buildFaqMap() {

        HashMap<String, List<String>> faqMap = new HashMap<>();

        // Ten questions. The index of each must match the answer list put with it below; for
        // example, question[3] goes with answer4.
        String[] question = {
                "Is this application very big or memory consuming?",
                "Is any type of registration required to enter into this application?",
                "How many types of Fruits and Vegetables does this app contains?",
                "What is Fruits & Vegetables all about?",
                "Does the quiz contains any credits?",
                "If answer to the quiz is incorrect then will the game stop?",
                "How can user set the notification?",
                "How can a child check its unfavourite Fruit or Vegetable?",
                "If once notification has been set then is it possible to stop it?",
                "If child wants to get information about Fruit or Vegetable then is it possible to get it through the application?"};

        // The map's value type allows several strings per question, but each list here holds one
        // answer string.
        List<String> answer1 = new ArrayList<>();
        answer1.add("No, the size of the app is comparatively less and it can be easily installed.");

        List<String> answer2 = new ArrayList<>();
        answer2.add("No, you can access the application without doing any kind of registration or login.");

        List<String> answer3 = new ArrayList<>();
        answer3.add("There are 5 different types of Fruits and Vegetables  and each category contains approximatley 5 sub-categories.");

        List<String> answer4 = new ArrayList<>();
        // The parts are joined with "\n", so the answer shows as separate lines wherever the text
        // view displays line breaks.
        answer4.add("Fruits & Vegetables app is an android application where you can consume information about fruits and vegetables in india.\n" +
                "Children here can easily learn, play and explore.\n" +
                "For their attraction and entertainment it provides  QuizActivity.\n" +
                " Application is of great fun packaged with knowledge for children.");

        List<String> answer5 = new ArrayList<>();
        answer5.add("No, you can play quiz without gaining or losing points and marks.");

        List<String> answer6 = new ArrayList<>();
        answer6.add("No, the quiz won't stop.Child can proceed to next question.");

        List<String> answer7 = new ArrayList<>();
        answer7.add("Select settings of application and checkmark notification providing custom ringtone and duration.");

        List<String> answer8 = new ArrayList<>();
        answer8.add("The child mark its unfavourite fruits and vegetables by clicking on heart and that can be later viewed in the application's unfavourite block.");

        List<String> answer9 = new ArrayList<>();
        answer9.add("Yes. To do this,simply uncheck the notification checkbox.");

        List<String> answer10 = new ArrayList<>();
        answer10.add("Application provides 2 ways to get information about the creature.\n" +
                "1.\tThrough Play Quiz.\n" +
                "2.\tThrough the click on fruits and vegetable image from layout, By clik that user can view the provides detailed description about fruits and vegetables.");

        // The question strings are the keys, so two identical questions would keep only the later
        // answer; the ten here are all distinct.
        faqMap.put(question[0], answer1);
        faqMap.put(question[1], answer2);
        faqMap.put(question[2], answer3);
        faqMap.put(question[3], answer4);
        faqMap.put(question[4], answer5);
        faqMap.put(question[5], answer6);
        faqMap.put(question[6], answer7);
        faqMap.put(question[7], answer8);
        faqMap.put(question[8], answer9);
        faqMap.put(question[9], answer10);

        // Callers get a new, mutable map, so changing it does not affect later calls.
        return faqMap;
    }
}
