/*
 * Binds a list of stored chat entries to rows of item_chat and shows each entry without its
 * leading state digit. The list is kept by reference, not copied, so a caller that changes it must
 * notify the adapter for the rows to follow.
 */
package app.locker.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chatlocker.snaplock.R;

import java.util.List;

/**
 * One row a locked chat. Each entry is the state digit followed by the chat's name, and the row
 * shows the name alone.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {
    public final Context context;
    public final List<String> chats;

    public ChatAdapter(Context context, List<String> chats, SwipeCallback.SwipeListener listener) {
        this.context = context;
        this.chats = chats;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        // substring(1) drops the state digit, so "1alice" shows as "alice"; an empty entry would
        // throw here.
        holder.name.setText(chats.get(position).substring(1));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public static class ChatHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ChatHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder, so binding a row does no view search.
            name = itemView.findViewById(R.id.chat_name);
        }
    }
}
