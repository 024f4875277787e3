/*
 * Robolectric tests of the games topic, opened as topic 14. The menu stores the quiz kind in the
 * Gameoption preferences and opens either the quiz or the memory game. The quiz plays a question
 * clip and deals a new row after a right tap. The memory game keeps matched pairs face up and
 * turns mismatches back. The expected rows are fixed lists, so the tests depend on the decks and
 * their deal order staying as they are.
 */
package com.lorvilix.marathikidsapp;

import static com.lorvilix.marathikidsapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import app.gallery.GameMenuFragment;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Before
    public void setUp() {
        decoder();
    }

    /** Taps a button of the games menu and opens what it starts. */
    private static <T extends Activity> T play(int button) throws Exception {
        childrenapp_SubTaskActivity topic = openTopic(14);
        ((Fragment) fragment(topic)).getView().findViewById(button).performClick();
        return next(topic);
    }

    /** What cell i shows: its text, or the name of its picture. */
    private static String cell(GridView grid, int i) {
        // A null convertView makes a fresh view each time, so the result reflects binding alone,
        // not what the grid has laid out.
        View v = grid.getAdapter().getView(i, null, grid);
        // Text cells give their text; any other cell is cast to ImageView and named by the entry
        // name of its drawable's resource, such as "goat".
        return v instanceof TextView ? ((TextView) v).getText().toString()
                : grid.getResources().getResourceEntryName(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
    }

    private static List<String> cells(GridView grid) {
        List<String> all = new ArrayList<>();
        // Every position up to the adapter's count is read, so the list follows cell order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            all.add(cell(grid, i));
        return all;
    }

    @Test
    public void gamesMenuStoresTheQuizKindAndOpensTheGames() throws Exception {
        childrenapp_SubTaskActivity topic = openTopic(14);
        View menu = ((GameMenuFragment) fragment(topic)).getView();
        menu.findViewById(R.id.Numberbtn).performClick();
        // The number button stores 2 under "id"; the letter quiz below expects 1.
        assertEquals(2, topic.getSharedPreferences("Gameoption", 0).getInt("id", 0));
        childrenapp_Game_Activity quiz = next(topic);
        assertEquals(quiz.getString(R.string.number), ((TextView) quiz.findViewById(R.id.TitleText)).getText().toString());
        // The first number row is a fixed list, which holds only while the deal is deterministic.
        assertEquals(Arrays.asList("३", "९", "१९", "१०"), cells(quiz.findViewById(R.id.gridView1)));
        menu.findViewById(R.id.memory_btn).performClick();
        // The memory screen is checked by the class of the started intent only.
        assertEquals(childrenapp_MemoryGameActivity.class.getName(),
                shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quizPlaysTheQuestionAndARightTapDealsTheNextRow() throws Exception {
        childrenapp_Game_Activity quiz = play(R.id.Letterbtn);
        assertEquals(1, quiz.getSharedPreferences("Gameoption", 0).getInt("id", 0));
        GridView grid = quiz.findViewById(R.id.gridView1);
        assertEquals(Arrays.asList("M", "X", "J", "Y"), cells(grid));
        quiz.findViewById(R.id.Gridquestion).performClick();
        // The answer is found from the clip's entry name in upper case, so the test taps the right
        // cell without hard-coding it.
        String answer = quiz.getResources().getResourceEntryName(lastClip()).toUpperCase();
        tap(grid, cells(grid).indexOf(answer));
        assertEquals(R.raw.right, lastClip());
        // A right answer replaces all four letters with the next fixed row.
        assertEquals(Arrays.asList("H", "N", "O", "I"), cells(grid));
    }

    @Test
    public void pictureQuizWaitsForTheQuestionReshufflesOnWrongAndWraps() throws Exception {
        childrenapp_Game_Activity quiz = play(R.id.Picbtn);
        GridView grid = quiz.findViewById(R.id.gridView1);
        List<String> row = cells(grid);
        assertEquals(Arrays.asList("goat", "buffelo", "cow", "hippo"), row);
        // Each of the seven rounds ends on a right tap, and row is read again after each one, so
        // every round checks the row dealt after the round before.
        for (int round = 1; round <= 7; round++) {
            // The player count is the witness here: a tap before the question must create no
            // player.
            int heard = players.size();
            tap(grid, 0);
            assertEquals("taps before the question do nothing", heard, players.size());
            quiz.findViewById(R.id.Gridquestion).performClick();
            String answer = quiz.getResources().getResourceEntryName(lastClip());
            assertTrue(row.contains(answer));
            if (round == 1) {
                // In round 1 the test taps a cell other than the answer: index 1 if the answer
                // sits at 0, and 0 otherwise.
                tap(grid, row.indexOf(answer) == 0 ? 1 : 0);
                assertEquals(R.raw.wrong, lastClip());
                // A wrong tap reshuffles the same four pictures, so the rows are compared as sets
                // and not as lists.
                assertEquals(new HashSet<>(row), new HashSet<>(cells(grid)));
            }
            // The answer is looked up in the current cells because the wrong tap may have moved
            // it.
            tap(grid, cells(grid).indexOf(answer));
            assertEquals(R.raw.right, lastClip());
            row = cells(grid);
        }
        assertEquals("row 0 comes after the last", Arrays.asList("tiger", "lion", "chitta", "landaga"), row);
    }

    private static int face(GridView grid, int i) {
        // 0 is the card back and 1 the picture, following the flipper's child order.
        return ((ViewFlipper) grid.getChildAt(i).findViewById(R.id.flipper1)).getDisplayedChild();
    }

    private static int picture(GridView grid, int i) {
        ViewFlipper card = grid.getChildAt(i).findViewById(R.id.flipper1);
        // Child 1 is read even while the back shows, since the adapter binds the face picture
        // whatever side is displayed.
        return shadowOf(((ImageView) card.getChildAt(1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void memoryKeepsPairsTurnsBackMismatchesAndDealsTheNextSet() throws Exception {
        childrenapp_MemoryGameActivity game = play(R.id.memory_btn);
        GridView grid = game.findViewById(R.id.gridView1);
        // All twenty cards are laid out as children, so every position can be read without
        // scrolling.
        assertEquals(20, grid.getChildCount());
        Map<Integer, List<Integer>> pairs = new LinkedHashMap<>();
        for (int i = 0; i < 20; i++) {
            assertEquals(0, face(grid, i));
            // Positions are grouped by picture id; the LinkedHashMap keeps the first-seen picture,
            // at position 0, as the first group.
            pairs.computeIfAbsent(picture(grid, i), k -> new ArrayList<>()).add(i);
        }
        assertEquals(10, pairs.size());
        assertEquals(R.drawable.garud, picture(grid, 0));
        List<List<Integer>> list = new ArrayList<>(pairs.values());
        // a and b are the first cards of two different pictures, so tapping them together is a
        // mismatch.
        int a = list.get(0).get(0), b = list.get(1).get(0);
        tap(grid, a);
        tap(grid, b);
        assertEquals(1, face(grid, a));
        assertEquals(1, face(grid, b));
        // Both cards stay face up until 300 ms of scheduler time has passed.
        idle(300);
        assertEquals("a mismatch turns back", 0, face(grid, a) + face(grid, b));
        tap(grid, a);
        tap(grid, b);
        // The second tap on b hits a card that is already face up.
        tap(grid, b);
        idle(300);
        assertEquals("a face-up card tapped again", 0, face(grid, a) + face(grid, b));
        for (List<Integer> pair : list) {
            tap(grid, pair.get(0));
            tap(grid, pair.get(1));
            // b belongs to the second picture, so on the first pass it is a lone third card, and
            // from the second pass on it is already matched.
            tap(grid, b);
            idle(300);
            if (pair == list.get(0))
                assertEquals("a third card stays down", 0, face(grid, b));
            assertEquals("a pair stays up", 2, face(grid, pair.get(0)) + face(grid, pair.get(1)));
        }
        assertEquals(R.raw.right, lastClip());
        // Another 300 ms deals the next set and turns all twenty cards face down.
        idle(300);
        assertEquals(R.raw.circle, picture(grid, 0));
        for (int i = 0; i < 20; i++)
            assertEquals(0, face(grid, i));
    }
}
