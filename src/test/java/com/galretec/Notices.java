/*
 * Builds the JSON message array that the notice board receives, starts NoticeboardActivity with it
 * under Robolectric, and reaches into the resulting list. message() and withMedia() build message
 * objects. start() packs them into the "response" extra together with the school id and the
 * comment flag. list(), adapter() and row() then find the fragment's RecyclerView, its adapter and
 * a bound row, so they need start() to have run first.
 */
package com.galretec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galretec.activities.NoticeboardActivity;
import com.galretec.adapter.NoticeboardAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the notice board as the app does, with messages as the server sends them.
 */
public final class Notices {

    public static final String SCHOOL_ID = "12";

    private Notices() {
    }

    /**
     * A text message holding every field that the adapter reads; pairs of name and value add or
     * replace fields.
     */
    public static JsonObject message(String msgId, String... pairs) {
        JsonObject message = new JsonObject();
        message.addProperty("msg_id", msgId);
        message.addProperty("msg_typ", "T");
        message.addProperty("msg_img", "");
        message.addProperty("msg_time", "10:30");
        message.addProperty("msg_text", "Message " + msgId);
        message.addProperty("like_cnt", "0");
        message.addProperty("com_cnt", "0");
        message.addProperty("like_stat", "N");
        message.addProperty("del_stat", "N");
        message.addProperty("edi_stat", "N");
        message.addProperty("delivery_stat", "C");
        message.add("media_cont", new JsonArray());
        // Pairs are applied after the defaults, so a repeated name such as msg_typ replaces the
        // default value. An odd number of strings throws ArrayIndexOutOfBoundsException at the
        // last name.
        for (int i = 0; i < pairs.length; i += 2) {
            message.addProperty(pairs[i], pairs[i + 1]);
        }
        return message;
    }

    /**
     * The message with media items, each given as pairs of name and value.
     */
    public static JsonObject withMedia(JsonObject message, String[]... items) {
        JsonArray media = new JsonArray();
        for (String[] pairs : items) {
            JsonObject item = new JsonObject();
            for (int i = 0; i < pairs.length; i += 2) {
                item.addProperty(pairs[i], pairs[i + 1]);
            }
            media.add(item);
        }
        // This replaces the empty media_cont array set by message(), and it changes the message
        // that was passed in rather than a copy.
        message.add("media_cont", media);
        return message;
    }

    public static ActivityController<NoticeboardActivity> start(String mesgComm, JsonObject... messages) {
        JsonArray response = new JsonArray();
        for (JsonObject message : messages) {
            response.add(message);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeboardActivity.class)
                .putExtra("response", response.toString())
                .putExtra("schoolId", SCHOOL_ID)
                .putExtra("mesg_comm", mesgComm);
        // setup() runs the activity through resume, and idling the main looper then runs work
        // posted during start-up before callers inspect the list.
        ActivityController<NoticeboardActivity> controller = Robolectric.buildActivity(NoticeboardActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static RecyclerView list(NoticeboardActivity activity) {
        // The first fragment must host the list, and its root view must be the RecyclerView
        // itself; otherwise the cast throws.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    public static NoticeboardAdapter adapter(NoticeboardActivity activity) {
        return (NoticeboardAdapter) list(activity).getAdapter();
    }

    /**
     * The row of a message, scrolled into view.
     */
    public static View row(NoticeboardActivity activity, int position) {
        RecyclerView list = list(activity);
        // A RecyclerView binds holders only for laid-out rows, so the row is scrolled to and the
        // looper idled first. Without that, findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
