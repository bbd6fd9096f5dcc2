/*
 * Runs a pair-matching game on 36 cells. The constructor fills a list of 19 avatar drawables,
 * deals 18 random pairs into deck and sizes cells from the screen width. onCardSelected drives
 * play: the first tap marks a cell, and the second either records both cells as matched or just
 * clears the mark. A full board fires GameWonCallback. getView draws each cell's avatar, shows the
 * cover on the selected cell and hides matched ones.
 */
package garvonex.king.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import garvonex.king.com.App;
import garvonex.king.com.R;

public final class GameGridAdapter extends BaseAdapter {


    /**
     * Distinct drawable ids; a card's index in this list identifies its avatar.
     */
    ArrayList<Integer> avatarIds = new ArrayList<Integer>();

    /**
     * The dealt board: position p shows deck.get(p), which holds 36 entries after shuffleCards.
     */
    ArrayList<Integer> deck = new ArrayList<Integer>();

    LayoutInflater inflater;

    Context context;

    /**
     * Position of the marked first card, or -1 when no card is marked.
     */
    int selectedPosition = -1;
    
    /**
     * Positions of matched cards, with two added for each successful pair.
     */
    ArrayList<Integer> matchedPositions = new ArrayList<Integer>();

    int cellSize = 0;
    
    GameWonCallback gameWonCallback;

    public GameGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        avatarIds.clear();
        avatarIds.add(R.drawable.avatar_1);
        avatarIds.add(R.drawable.avatar_2);
        avatarIds.add(R.drawable.avatar_3);
        avatarIds.add(R.drawable.avatar_4);
        avatarIds.add(R.drawable.avatar_5);
        avatarIds.add(R.drawable.avatar_6);
        avatarIds.add(R.drawable.avatar_7);
        avatarIds.add(R.drawable.avatar_8);
        avatarIds.add(R.drawable.avatar_9);
        avatarIds.add(R.drawable.avatar_10);
        avatarIds.add(R.drawable.avatar_11);
        avatarIds.add(R.drawable.avatar_12);
        avatarIds.add(R.drawable.avatar_13);
        avatarIds.add(R.drawable.avatar_14);
        avatarIds.add(R.drawable.avatar_15);
        avatarIds.add(R.drawable.avatar_16);
        avatarIds.add(R.drawable.avatar_17);
        avatarIds.add(R.drawable.avatar_18);
        avatarIds.add(R.drawable.avatar_19);

        shuffleCards();

        // A sixth of App.screenWidth, so 1080 px gives 180; it is 0 if MainActivity.onCreate has
        // not yet stored the width.
        cellSize = App.screenWidth / 6;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return 36;
    }

    private Integer getCard(int position) {
        return deck.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.duiduipeng_item, null);

            viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.cover = convertView.findViewById(R.id.cover);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.image.getLayoutParams().width = cellSize;
        viewHolder.image.getLayoutParams().height = cellSize;
        
        // The cover marks the first pick; its size is set before it is shown so that it lines up
        // with the image.
        if (selectedPosition == position) {
            viewHolder.cover.getLayoutParams().width = cellSize;
            viewHolder.cover.getLayoutParams().height = cellSize;
            
            viewHolder.cover.setVisibility(View.VISIBLE);
        } else if (matchedPositions.contains(position)) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.cover.setVisibility(View.GONE);
        }

        viewHolder.image.setImageResource(getCard(position));

        return convertView;
    }

    /**
     * 洗牌
     */
    public final void shuffleCards() {
        matchedPositions.clear(); 
        deck.clear();
        
        selectedPosition = -1;
        
        // Each pass inserts two copies of one avatar at random indexes, so 18 passes give 36
        // cards. The avatar index k runs from 0 to 18 and can repeat, so an avatar may appear in
        // more than one pair.
        for (int n = 0; n < 18; n++) {
            int k = (int) (Math.random() * 19);
            //  保证一对
            int i1 = (int) (Math.random() * deck.size());
            // The index is drawn from 0 to size-1 of the current deck; on the first pass the size
            // is 0, which gives index 0.
            deck.add(i1, avatarIds.get(k));
            int i2 = (int) (Math.random() * deck.size());
            deck.add(i2, avatarIds.get(k));
        }
    }
    
    /**
     * 选择一张牌 
     * @param position
     */
    public final void onCardSelected(int position) {
        // A first tap, or a tap on the marked cell again, just marks that cell. A second,
        // different tap compares the two avatars by list index: if they are equal, both positions
        // go to matchedPositions, and either way the mark resets to -1. When an avatar is dealt in
        // two pairs, any two of its four cards match.
        if (selectedPosition == -1 || selectedPosition == position) {
            selectedPosition = position;
        } else {
            //  验证是否配对 
            if (avatarIds.indexOf(getCard(selectedPosition)) == avatarIds.indexOf(getCard(position))) {
                //  配对成功 
                matchedPositions.add(selectedPosition);
                matchedPositions.add(position);
                
                // Reaching 36 recorded positions, that is 18 pairs, fires the win callback if one
                // is set.
                if (matchedPositions.size() == 36) {
                    if (gameWonCallback != null) {
                        gameWonCallback.onGameWon();
                    }
                }
            }
            
            selectedPosition = -1;
        }
        
        // Redraws the grid so the cover and hidden cells show the new state.
        notifyDataSetChanged();
    }

    public final void setGameWonCallback(GameWonCallback callback) {
        gameWonCallback = callback;
    }
}
