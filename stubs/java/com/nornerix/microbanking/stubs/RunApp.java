package com.nornerix.microbanking.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a person holding the phone (the host's part of `stubs/run-app STEP…`): starts the
 * bank stand-in, signs in, opens MainActivity under Robolectric, performs the steps of the system
 * property "steps" (one per line) and prints after each what the screen shows. Steps:
 * tap:TEXT or tap:@id/NAME (#N picks the N-th match), type:TARGET=TEXT, pick:TARGET=ROW (from 0),
 * back, shot:FILE.png. Named RunApp, not *Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /** The app's activities, bottom first, with the start each came from. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<IntentForResult> starts = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private PrintStream out = System.out;
    private int toasts;

    @Test
    public void run() throws Exception {
        String file = System.getProperty("out");
        if (file != null) {
            out = new PrintStream(new FileOutputStream(file), true);
            System.setOut(out);
        }
        BankServer.start().reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
        push(new IntentForResult(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), -1));
        settle();
        show("start");
        for (String step : System.getProperty("steps", "").split("\n")) {
            if (step.isBlank()) continue;
            try {
                perform(step.trim());
                settle();
            } catch (Throwable e) {
                out.println("== " + step + "\n! " + e);
                throw e;
            }
            show(step.trim());
        }
    }

    private void perform(String step) throws Exception {
        if (stack.isEmpty()) throw new AssertionError("the app has closed");
        String verb = step.split(":", 2)[0], arg = step.substring(Math.min(step.length(), verb.length() + 1));
        int eq = arg.indexOf('=');
        switch (verb) {
            case "tap":
                tap(find(arg));
                break;
            case "type":
                ((TextView) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            case "pick":
                pick(find(arg.substring(0, eq)), Integer.parseInt(arg.substring(eq + 1).trim()));
                break;
            case "back":
                List<Dialog> dialogs = dialogs();
                if (dialogs.isEmpty()) top().onBackPressed();
                else dialogs.get(dialogs.size() - 1).onBackPressed();
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int row = list.getPositionForView(target);
                list.performItemClick(target, row, list.getItemIdAtPosition(row));
                return;
            }
            target = (View) target.getParent();
        }
        if (!target.isClickable()) target = view;
        if (target.isEnabled()) target.performClick();
        else notes.add("(" + describe(target) + " is disabled)");
    }

    private void pick(View view, int row) {
        if (view instanceof AbsSpinner) {
            ((AbsSpinner) view).setSelection(row);
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        } else if (view instanceof RecyclerView) {
            tap(((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView);
        } else {
            throw new IllegalArgumentException(describe(view) + " has no rows");
        }
    }

    /** The N-th shown view (topmost window first) whose id name, text, hint or description is the target. */
    private View find(String target) {
        int n = 1, hash = target.lastIndexOf('#');
        if (hash > 0 && target.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(target.substring(hash + 1));
            target = target.substring(0, hash);
        }
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(0, d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            List<View> found = new ArrayList<>();
            collect(root, target.trim(), found);
            if (found.size() >= n) return found.get(n - 1);
        }
        throw new AssertionError("nothing on screen matches " + target);
    }

    private void collect(View view, String target, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean match;
        if (target.startsWith("@id/")) {
            match = target.substring(4).equals(idName(view));
        } else {
            match = target.equalsIgnoreCase(String.valueOf(view.getContentDescription()).trim());
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                match |= target.equalsIgnoreCase(text.getText().toString().trim())
                        || target.equalsIgnoreCase(String.valueOf(text.getHint()).trim());
            }
        }
        if (match) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), target, found);
        }
    }

    /** Draws the screen and any dialogs over it into a PNG. */
    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View decor = d.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        notes.add("(saved " + file + ")");
    }

    // what the screen shows

    private void show(String step) {
        out.println("== " + step);
        notes.forEach(out::println);
        notes.clear();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            out.println("(the app has closed)");
            return;
        }
        Activity activity = top();
        StringBuilder title = new StringBuilder("activity: " + activity.getClass().getSimpleName());
        Map<Dialog, String> names = new HashMap<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) names.put(((DialogFragment) f).getDialog(), f.getClass().getSimpleName());
                else if (f.isVisible()) title.append(" > ").append(f.getClass().getSimpleName());
            }
        }
        out.println(title);
        print(activity.getWindow().getDecorView());
        for (Dialog d : dialogs()) {
            out.println("dialog: " + names.getOrDefault(d, d.getClass().getSimpleName()));
            print(d.getWindow().getDecorView());
        }
        out.println();
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = describe(view);
        if (line != null) out.println("  " + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /** One line for a view that shows text or can be acted on; null for the others. */
    private static String describe(View view) {
        String id = idName(view);
        StringBuilder s = new StringBuilder(id == null ? "" : "@id/" + id + " ").append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String text = t.getText().toString().trim().replace('\n', ' ');
            if (text.isEmpty() && t.getHint() == null && id == null) return null;
            s.append(" \"").append(text).append('"');
            if (text.isEmpty() && t.getHint() != null) s.append(" hint \"").append(t.getHint()).append('"');
        } else if (view instanceof AdapterView) {
            s.append(" (").append(((AdapterView<?>) view).getCount()).append(" rows)");
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            s.append(" (").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows)");
        } else if (id == null || !view.isClickable() && view.getContentDescription() == null) {
            return null;
        }
        if (view instanceof CompoundButton) s.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        if (!view.isEnabled()) s.append(" (disabled)");
        return s.toString();
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Dialogs showing over the top activity, oldest first. */
    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == top()) && !showing.contains(d)) showing.add(d);
        }
        return showing;
    }

    // the activity stack, as the system would keep it

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the app until it rests, starting the activities it started and closing those it finished. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            Ui.settle();
            boolean changed = false;
            IntentForResult next;
            while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                // An intent that names no component is only noted and dropped here, unlike
                // Android, which resolves an implicit intent to a matching activity or throws
                // ActivityNotFoundException when none matches.
                if (next.intent.getComponent() == null) {
                    notes.add("(asked the system for " + next.intent + ")");
                    continue;
                }
                push(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i < stack.size() && stack.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    private void push(IntentForResult start) throws Exception {
        Intent intent = start.intent;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) below.stop();
        int clear = -1;
        // Only FLAG_ACTIVITY_CLEAR_TOP is honoured. Other launch flags, such as
        // FLAG_ACTIVITY_CLEAR_TASK, and the launch modes in the manifest are ignored, so any other
        // start pushes a new instance. On Android, FLAG_ACTIVITY_CLEAR_TASK would empty the task,
        // and singleTop would reuse the top instance.
        for (int i = 0; i < stack.size() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i++) {
            if (stack.get(i).get().getClass() == type) clear = i;
        }
        // The matched activity is always destroyed and created again. Android does the same for a
        // standard activity, but with FLAG_ACTIVITY_SINGLE_TOP it keeps the existing instance and
        // hands it the intent through onNewIntent, which never happens here.
        while (clear >= 0 && stack.size() > clear) {
            stack.remove(stack.size() - 1).destroy();
            starts.remove(starts.size() - 1);
        }
        stack.add(controller);
        starts.add(start);
    }

    /** Closes a finished activity; the top one hands its result to the one below, which resumes. */
    private void close(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        IntentForResult start = starts.remove(i);
        if (i < stack.size()) {
            controller.destroy();
            return;
        }
        controller.pause();
        if (!stack.isEmpty()) {
            Activity below = top();
            if (start.requestCode >= 0) {
                shadowOf(below).receiveResult(start.intent, shadowOf(controller.get()).getResultCode(),
                        shadowOf(controller.get()).getResultIntent());
            }
            stack.get(stack.size() - 1).restart().resume();
        }
        controller.stop().destroy();
    }
}
