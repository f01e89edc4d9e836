package com.fenlatra.games.puzzle.nicebirds.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenlatra.games.puzzle.nicebirds.R;

import java.util.Random;

import common.app.support.BaseActivity;
import lib.puzzle.game.base.core.image.ImageLoader;
import lib.puzzle.game.base.core.util.AdManager;
import lib.puzzle.game.base.core.util.AnalyticsTracker;

/**
 * One puzzle: the image cut into a grid of pieces for the mode and shuffled. A tap selects a piece
 * and a tap on a second piece swaps the two. A panel slides down from the top with the menu and
 * the banner.
 */
public class ImagePuzzle extends BaseActivity implements View.OnClickListener {
    private static final long AUTO_HIDE_DELAY = 5000L;
    private static final float SELECTED_ALPHA = 0.5f;

    ModesActivity.Difficulty mode;
    int imageNum;
    RelativeLayout rootLayout;
    RelativeLayout slidePanel;
    View controlsView;
    ImageButton toggleButton;
    AdView bannerView;
    View menuPanel;
    boolean menuVisible = false;
    PanelActions panelController;
    boolean panelShown = false;
    /**
     * Starts true so the first tap shows the panel.
     */
    boolean panelIdle = true;
    int moveCount = 0;
    /**
     * True while the puzzle is unsolved.
     */
    boolean trackTouch = true;
    View lastTouchedView;

    private final Runnable autoHideRunnable = new AutoHideRunnable(this);
    private GridLayout board;
    private Bitmap[] pieces;
    private ImageView selectedPiece;

    interface PanelActions {
        void show();

        void hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_puzzle);

        // The extras as GridItemClickListener puts them: a Difficulty name and a 1-based number.
        Bundle extras = getIntent().getExtras();
        mode = ModesActivity.Difficulty.valueOf(extras.getString("mode"));
        imageNum = extras.getInt("imageNum");

        rootLayout = findViewById(R.id.rootLayout);
        slidePanel = findViewById(R.id.slidePanel);
        controlsView = findViewById(R.id.controlsView);
        toggleButton = findViewById(R.id.toggleButton);
        bannerView = findViewById(R.id.adViewBanner);
        menuPanel = findViewById(R.id.menuPanel);
        board = findViewById(R.id.board);

        panelController = new PanelController(this);
        toggleButton.setOnTouchListener(new DragTouchListener(this));
        findViewById(R.id.btnMenu).setOnClickListener(new ShowMenuClickListener(this));
        findViewById(R.id.btnCloseMenu).setOnClickListener(new HideMenuClickListener(this));
        // Runs after the first layout, once the panel has its height.
        rootLayout.post(new PanelSlideRunnable(this));
        if (AdManager.getInstance().interstitialAd != null) {
            AdManager.getInstance().interstitialAd.setAdListener(new InterstitialAdListener(this));
        }

        Bitmap image = ImageLoader.getInstance().loadBitmap(this, imageNum, "images", getResources().getBoolean(R.bool.encrypted));
        ((ImageView) findViewById(R.id.menuImage)).setImageBitmap(image);
        createBoard(image);
    }

    void scheduleAutoHide() {
        rootLayout.removeCallbacks(autoHideRunnable);
        rootLayout.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY);
    }

    /**
     * Easy is cut 3 x 3 and each harder mode adds a row and a column, up to 8 x 8. The shuffle is
     * repeated until the board is not solved.
     */
    private void createBoard(Bitmap image) {
        int size = mode.ordinal() + 3;
        int pieceWidth = image.getWidth() / size;
        int pieceHeight = image.getHeight() / size;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int viewSize = Math.min(metrics.widthPixels, metrics.heightPixels) / size;
        board.setColumnCount(size);
        pieces = new Bitmap[size * size];
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = Bitmap.createBitmap(image, i % size * pieceWidth, i / size * pieceHeight, pieceWidth, pieceHeight);
            ImageView piece = new ImageView(this);
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            piece.setLayoutParams(new ViewGroup.LayoutParams(viewSize, viewSize));
            piece.setOnTouchListener(new TouchTrackListener(this));
            piece.setOnClickListener(this);
            board.addView(piece);
            place(piece, i);
        }
        Random random = new Random();
        do {
            for (int i = pieces.length - 1; i > 0; i--) {
                swap(pieceAt(i), pieceAt(random.nextInt(i + 1)));
            }
        } while (isSolved());
    }

    /**
     * A tap on a piece selects it; the next tap swaps it with the tapped piece, or unselects it
     * when that is the same piece.
     */
    @Override
    public void onClick(View v) {
        if (!trackTouch) {
            return;
        }
        ImageView piece = (ImageView) lastTouchedView;
        if (selectedPiece == null) {
            selectedPiece = piece;
            piece.setAlpha(SELECTED_ALPHA);
            return;
        }
        selectedPiece.setAlpha(1f);
        swap(selectedPiece, piece);
        selectedPiece = null;
        if (isSolved()) {
            trackTouch = false;
            Toast.makeText(this, R.string.puzzle_solved, Toast.LENGTH_LONG).show();
            AnalyticsTracker.getInstance(this).sendEvent("GamePlayEvent", mode.toString(), "Completed", "Image: " + imageNum);
        }
    }

    private ImageView pieceAt(int slot) {
        return (ImageView) board.getChildAt(slot);
    }

    private void place(ImageView view, int piece) {
        view.setTag(piece);
        view.setImageBitmap(pieces[piece]);
    }

    private void swap(ImageView first, ImageView second) {
        int piece = (Integer) first.getTag();
        place(first, (Integer) second.getTag());
        place(second, piece);
    }

    private boolean isSolved() {
        for (int slot = 0; slot < pieces.length; slot++) {
            if ((Integer) pieceAt(slot).getTag() != slot) {
                return false;
            }
        }
        return true;
    }
}
