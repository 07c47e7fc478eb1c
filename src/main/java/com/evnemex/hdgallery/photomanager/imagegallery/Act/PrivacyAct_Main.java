/*
 * Runs the secure-album screen: it loads albums through AlbumLoader, shows them in a
 * PrivacyAlbumGrid_Adap grid, and handles selection, create, rename, delete, move-out, sort and
 * pinch-to-resize actions. Data flows from initData or datareload into AlbumLoader, which calls
 * back onLoadCompleted, then updAlbums, which fills the adapter, restores scroll and toggles the
 * empty view. Album events from the event bus either reload at once, defer through dataChng while
 * paused, or queue album ids in hashAlbumchng for onResume to apply. Selection lives in the
 * inherited hashSel map, which the adapter shares, and the selection counts drive the contextual
 * toolbar title and its rename entry. onCreate checks stored preferences to send the user to
 * password or question setup before the vault is used.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyAlbumGrid_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumCreator;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumDeletedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.AppSettings;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.DataChangeListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaActionManager;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaCache;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaResultListener;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.StorageModel;
import com.evnemex.hdgallery.photomanager.imagegallery.OnReloadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ResultListener;
import com.evnemex.hdgallery.photomanager.imagegallery.SortType;
import com.evnemex.hdgallery.photomanager.imagegallery.SpanSizeProvider;
import com.evnemex.hdgallery.photomanager.imagegallery.resource.CustomGridLM;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own loader listener, menu listener, action result listener and pinch listener, so
 * callbacks from several sources all converge on the same fields.
 */
public class PrivacyAct_Main extends RecyclerView_Act implements DataChangeListener, AdapterCallback, OnReloadListener, ResultListener, ScaleGestureDetector.OnScaleGestureListener {
   /**
    * Replaced by a new instance each time iniAdap runs, including on every pinch column change.
    */
   public PrivacyAlbumGrid_Adap privacyAlbumGridAdap;
   /**
    * Anchor view for the sort popup opened from the menu.
    */
   @BindView(R.id.imgMenu)
   public View tempMenu;
   /**
    * Album last opened from the grid; scrollToPos scrolls back to it after the next load and then
    * clears it.
    */
   public AlbumModel model;
   /**
    * Last list delivered by the loader; stays null until the first load, and setSpanCount reuses
    * it to refill a rebuilt adapter.
    */
   public ArrayList<AlbumModel> albumModels;
   /**
    * Ids of single albums reported changed; a set, so repeated events for one album queue it once;
    * consumed and cleared in onResume.
    */
   public HashSet<String> hashAlbumchng = new HashSet();
   public ScaleGestureDetector gestureDetector;
   public CustomGridLM customGridLM;
   /**
    * True once a column change has happened in the current pinch gesture, so one gesture changes
    * columns at most once; reset in onScaleBegin and onScaleEnd.
    */
   public boolean colChng = false;
   Vibrator vibr;

   /**
    * Both launchers set the shared GalleryApp.needPassCheck flag before starting this activity;
    * reStart also adds an intent flag to the launch intent.
    */
   public static void pmainstart(Context context) {
      GalleryApp.needPassCheck = true;
      context.startActivity(new Intent(context, PrivacyAct_Main.class));
   }

   public static void reStart(Context context) {
      Intent intent = new Intent(context, PrivacyAct_Main.class);
      intent.addFlags(67108864);
      GalleryApp.needPassCheck = true;
      context.startActivity(intent);
   }

   /**
    * True only when no full reload is pending (dataChng false) and at least one album id is
    * queued; for example, dataChng false with one queued id gives true, and dataChng true gives
    * false whatever is queued.
    */
   public final boolean albumChng() {
      return !this.dataChng && this.hashAlbumchng.size() > 0;
   }

   /**
    * Counts selected entries that are albums, iterating over a copy of the selection values.
    */
   public final int cntAlbumSel() {
      ArrayList oldmodels = new ArrayList(this.hashSel.values());
      Iterator iterator = oldmodels.iterator();

      int c = 0;
      while (iterator.hasNext()) {
         ItemModel model = (ItemModel)iterator.next();
         if (model instanceof AlbumModel) {
            c++;
         }
      }

      return c;
   }

   /**
    * Sums the item counts of selected albums, then adds one for each selected media item whose
    * album is not itself selected, so nothing is counted twice; e.g. album A with 5 items plus
    * media m1 in A and m2 in album B gives 5 + 1 = 6.
    */
   public final int cntMediaSel() {
      HashSet<String> pathLoc = new HashSet();
      ArrayList<ItemModel> oldmodels = new ArrayList(this.hashSel.values());
      ArrayList<ItemModel> modesdirect = new ArrayList();
      Iterator iterator = oldmodels.iterator();

      int c = 0;
      ItemModel model;
      while (iterator.hasNext()) {
         model = (ItemModel)iterator.next();
         if (model instanceof AlbumModel) {
            AlbumModel albumModel = (AlbumModel)model;
            c += albumModel.getNumber();
            pathLoc.add(albumModel.getId());
         } else {
            modesdirect.add(model);
         }
      }

      // Second pass runs only after pathLoc holds every selected album id, which the skip test
      // below depends on.
      iterator = modesdirect.iterator();

      while(iterator.hasNext()) {
         model = (ItemModel)iterator.next();
         if (model instanceof MediaModel) {
            MediaModel media = (MediaModel)model;
            if (!pathLoc.contains(media.getIdAlbum())) {
               c++;
            }
         }
      }

      return c;
   }

   /**
    * Same request as initData, keyed by this class name with this activity as the listener;
    * results arrive in onLoadCompleted.
    */
   public final void datareload() {
      AlbumLoader.instance.load(PrivacyAct_Main.class.getName(), (ArrayList)null, 0, 1, this);
   }

   public void doEventChng() {
      this.datareload();
   }

   /**
    * Both bus events are delivered on the main thread and funnel into onAlbumChanged, so the grid
    * is only touched on the UI thread.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void eventAlbumChanged(AlbumChangedEvent event) {
      this.onAlbumChanged(event.album);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void eventDeleted(AlbumDeletedEvent event) {
      this.onAlbumChanged(event.album);
   }

   public int getContentView() {
      return R.layout.act_main_privacy;
   }

   /**
    * Status bar tint for the secure screen, taken from the secure toolbar color.
    */
   public int getSysViewColor() {
      return ColorUtils.getColor(this, R.color.colorToolbarSecure);
   }

   public String getToolbarTitle() {
      return this.getString(R.string.secure_album);
   }

   /**
    * Builds a fresh adapter and grid manager whose column count comes from the adapter for the
    * current configuration; the span provider makes view type 0 fill the whole row, type 2 take
    * two columns and every other type one, so with 3 columns the spans are 3, 2 and 1.
    */
   public final void iniAdap() {
      this.privacyAlbumGridAdap = new PrivacyAlbumGrid_Adap(PrivacyAct_Main.this.mAct, PrivacyAct_Main.this.glideRequests, PrivacyAct_Main.this.getResources().getConfiguration(), false, PrivacyAct_Main.this);
      this.customGridLM = new CustomGridLM(this.privacyAlbumGridAdap.getColumn(PrivacyAct_Main.this.configuration));
      PrivacyAct_Main.this.recyclerView.setLayoutManager(this.customGridLM);
      this.customGridLM.spanSizeProvider = new SpanSizeProvider() {
         public int getSpanSize(int position) {
            int viewType = PrivacyAct_Main.this.privacyAlbumGridAdap.getItemViewType(position);
            return viewType != 0 ? (viewType != 2 ? 1 : 2) : PrivacyAct_Main.this.customGridLM.spanCount;
         }
      };
      // Hands the adapter the same selection map the activity edits, so selection survives adapter
      // rebuilds and toggles in setSelectedItem show up in the grid.
      this.privacyAlbumGridAdap.setHashSel(PrivacyAct_Main.this.hashSel);
      PrivacyAct_Main.this.recyclerView.setAdapter(this.privacyAlbumGridAdap);
   }

   public void initData() {
      AlbumLoader.instance.load(PrivacyAct_Main.class.getName(), (ArrayList)null, 0, 1, this);
   }

   public void initView() {
      super.initView();
      MediaActionManager.currentScreen = "PrivacyAlbum";
      // Menu is cleared before inflating so repeated initView calls do not stack duplicate items
      // on the selection toolbar.
      PrivacyAct_Main.this.rvtoolbar.getMenu().clear();
      PrivacyAct_Main.this.rvtoolbar.inflateMenu(R.menu.am_main_privacy);
      PrivacyAct_Main.this.rvtoolbar.setOnMenuItemClickListener(this);
      toolbar.inflateMenu(R.menu.m_main_privacy);
      toolbar.setOnMenuItemClickListener(this);
      toolbar.setNavigationIcon(R.drawable.dr_back_white);
      PrivacyAct_Main.this.rvtoolbar.setNavigationIcon(R.drawable.dr_close_white);
      PrivacyAct_Main.this.tvToolbar.setTextColor(Color.parseColor("#FFFFFFFF"));
      this.gestureDetector = new ScaleGestureDetector(this, this);
      // Every touch is fed to the scale detector, and returning false leaves scrolling and item
      // clicks to the RecyclerView itself.
      PrivacyAct_Main.this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
         public boolean onTouch(View v, MotionEvent e) {
            PrivacyAct_Main.this.gestureDetector.onTouchEvent(e);
            return false;
         }
      });
      this.iniAdap();
      // Create-album flow: a name starting with a space is rejected with a toast, an empty name is
      // ignored silently, otherwise the new album (with the chosen storage path, or null when none
      // is chosen) goes to the album picker with request code 5; the same logic is repeated under
      // the m_create_album menu item, so edits must touch both copies.
      PrivacyAct_Main.this.ll_create.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            DialogHelper.getInstance().show(PrivacyAct_Main.this, PrivacyAct_Main.this.getString(R.string.createalbum), PrivacyAct_Main.this.getString(R.string.create), new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  String name = DialogHelper.getInstance().getText();
                  if (name.startsWith(" ")) {
                     Toast.makeText(PrivacyAct_Main.this, PrivacyAct_Main.this.getString(R.string.enter_valid_name), 0).show();
                  } else {
                     StorageModel sm = DialogHelper.getInstance().getStorage();
                     String location = sm == null ? null : sm.getPath();
                     if (!TextUtils.isEmpty(name)) {
                        Act_AlbumPicker.OtherIntent(PrivacyAct_Main.this.mAct, 5, AlbumCreator.create(name, location));
                        Toast.makeText(PrivacyAct_Main.this.mAct, PrivacyAct_Main.this.mAct.getString(R.string.new_create_album), 0).show();
                     }
                  }
               }
            });
         }
      });
   }

   public boolean isNeedPassScreen() {
      return true;
   }

   public void notifyDataSetChanged() {
      this.privacyAlbumGridAdap.notifyDataSetChanged();
   }

   /**
    * Every result is logged, but show_ads, which is empty here, runs only for RESULT_OK.
    */
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      EventLogger.log(GalleryApp.analytics, "PrivacyAct_onActivityResult", "PrivacyAct_onActivityResult");
      if (resultCode == Activity.RESULT_OK) {
         this.show_ads();
      }

   }

   /**
    * A null album or one with an empty id means a full reload, which is deferred by setting
    * dataChng while bpaused is set; an album with an id is queued in hashAlbumchng for a targeted
    * update on the next onResume.
    */
   public final void onAlbumChanged(AlbumModel albumModel) {
      this.albumChng();
      if (albumModel != null) {
         if (TextUtils.isEmpty(albumModel.getId())) {
            if (this.bpaused) {
               this.dataChng = true;
            } else {
               this.datareload();
            }
         } else if (!this.hashAlbumchng.contains(albumModel.getId())) {
            this.hashAlbumchng.add(albumModel.getId());
         }
      } else if (this.bpaused) {
         this.dataChng = true;
      } else {
         this.datareload();
      }

   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Guarded because configuration changes can arrive before initView has built the list and
      // adapter; the adapter recomputes its column count for the new configuration and the grid
      // takes it.
      if (this.recyclerView != null && this.privacyAlbumGridAdap != null) {
         this.privacyAlbumGridAdap.onConfChanged(newConfig);
         ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(this.privacyAlbumGridAdap.getColumn());
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      GalleryApp.analytics.logEvent("PrivacyAct_onCreate", new Bundle());
      YandexMetrica.reportEvent("PrivacyAct_onCreate");
      vibr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      // With no stored password, a saved reset answer leads to SetupPass_Act (recording the
      // access-code preference as true when it was false), and no reset answer leads to
      // SetQuestion_Act first.
      String pass = ((SharedPreferences) PrefsManager.instance.prefs).getString("prefPassword", null);
      if (TextUtils.isEmpty(pass)) {
         if (((SharedPreferences) PrefsManager.instance.prefs).getString("key_pref_reset_ans", null) != null) {
            if (((SharedPreferences) PrefsManager.instance.prefs).getBoolean("key_pref_is_access_code", false)) {
               Act_Base.start(this.mAct, SetupPass_Act.class);
            } else {
               Act_Base.start(this.mAct, SetupPass_Act.class);
               PrefsManager.instance.putBoolean("key_pref_is_access_code", true);
            }
         } else {
            Act_Base.start(this.mAct, SetQuestion_Act.class);
         }
      } else {
         GalleryApp.passEntered = true;
         // Entering the vault locks it: Act_Base.onResume asks the PIN once, Password_Act clears the flag.
         if (savedInstanceState == null) {
            GalleryApp.needPassCheck = true;
         }
      }

      StackTraceElement[] stack = Thread.currentThread().getStackTrace();

      for(int x = 2; x < 5; ++x) {
         stack[x].toString();
      }

   }

   public void onDestroy() {
      // Clears the shared media cache before the base class tears down the activity.
      MediaCache.getInstance().cache.clear();
      super.onDestroy();

      EventLogger.log(GalleryApp.analytics, "PrivacyAct_onDestroy", "PrivacyAct_onDestroy");
   }

   /**
    * In action mode a tap toggles selection; otherwise image loading is paused and the album is
    * remembered so scrollToPos can return to it after the next load.
    */
   public void onItemClick(View v, int pos) {
      if (this.mIsActionMode) {
         this.setSelectedItem(pos);
      } else {
         this.glideRequests.pauseRequests();
         this.model = this.privacyAlbumGridAdap.getAlbums().get(pos);
         PrivacyAct_DetailAlbum.startWithTransition(this, v, this.model);
      }

   }

   public void onLoadCompleted(ArrayList<?> list) {
      // Unchecked cast: the loader request made by this class is expected to deliver AlbumModel
      // items.
      ArrayList<AlbumModel> albumModels = (ArrayList)list;
      this.updAlbums(albumModels);
   }

   public void onLoadStart() {
   }

   /**
    * Starts drag selection at the pressed item, marks it and shows the selection toolbar, after a
    * 200 ms vibration.
    */
   public void onLongItemClick(View v, int pos) {
      vibr.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));

      this.startDragSel(pos);
      this.setSelectedItem(pos);
      this.showRvToolbar(true);
   }

   /**
    * Returns false on every path, including handled items.
    */
   public boolean onMenuItemClick(MenuItem item) {
      switch(item.getItemId()) {
      // Rename entry, which setSelectedItem adds only while exactly one album is selected and its
      // path is not AlbumPaths.SECURE; it acts on the first selection value, so it relies on that
      // single-album state.
      case 123322:
         if (this.hashSel.size() > 0) {
            final AlbumModel albumModel = (AlbumModel)this.hashSel.values().toArray()[0];
            DialogHelper dialogHelper = DialogHelper.getInstance();
            Activity activity = this.mAct;
            String albumName = albumModel.getName();
            String title = this.getString(R.string.rename);
            DialogInterface.OnClickListener renameListener = new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  String name = DialogHelper.getInstance().getText();
                  if (!TextUtils.isEmpty(name)) {
                     // The new path is a sibling of the old folder, so renaming /x/Pics to Trip
                     // targets /x/Trip.
                     File fileRenamed = new File((new File(albumModel.getPath())).getParent(), name);
                     MediaActionManager.getInstance().rename(PrivacyAct_Main.this.mAct, 3, PrivacyAct_Main.this.hashSel, name, fileRenamed.getAbsolutePath(), new MediaResultListener() {
                        public void onResultMedias(ArrayList<MediaModel> folders) {
                           PrivacyAct_Main.this.showRvToolbar(false);
                           PrivacyAct_Main.this.datareload();
                        }
                     });
                  }

               }
            };
            // Rename dialog with an input field prefilled with the current album name
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog is built here rather than through show(), but the input field and dialog
            // are stored on the shared DialogHelper so the listener above can read the typed name
            // through getText().
            builder.setTitle(null);
            // Positive button text is coloured through an HTML font tag.
            builder.setPositiveButton(Html.fromHtml("<font color='#f4d681'>" + title + "</font>"), renameListener);
            builder.setCancelable(false);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_editext, null);
            dialogHelper.editText = (EditText)view.findViewById(R.id.etInput);
            dialogHelper.editText.setText(albumName);
            dialogHelper.editText.requestFocus();
            dialogHelper.editText.setInputType(16385);
            builder.setView(view);
            builder.setNegativeButton(android.R.string.cancel, null);
            EditText editText = dialogHelper.editText;
            // Places the cursor after the prefilled name.
            editText.setSelection(editText.getText().length());
            dialogHelper.dialog = builder.create();
            dialogHelper.dialog.getWindow().setSoftInputMode(4);
            dialogHelper.dialog.show();
         }
         break;
      case R.id.m_create_album:
         DialogHelper.getInstance().show(this.mAct, this.getString(R.string.createalbum), this.getString(R.string.create), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               String name = DialogHelper.getInstance().getText();
               if (name.startsWith(" ")) {
                  Toast.makeText(PrivacyAct_Main.this, PrivacyAct_Main.this.getString(R.string.enter_valid_name), 0).show();
               } else {
                  StorageModel sm = DialogHelper.getInstance().getStorage();
                  String location = sm == null ? null : sm.getPath();
                  if (!TextUtils.isEmpty(name)) {
                     Act_AlbumPicker.OtherIntent(PrivacyAct_Main.this.mAct, 5, AlbumCreator.create(name, location));
                     Toast.makeText(PrivacyAct_Main.this.mAct, PrivacyAct_Main.this.mAct.getString(R.string.new_create_album), 0).show();
                  }
               }
            }
         });
         break;
      // Delete and move-out both report back through onResultItems, which drops the affected
      // albums from the grid.
      case R.id.m_delete:
         MediaActionManager.getInstance().delete(this.mAct, this.hashSel, this, true);
         break;
      case R.id.m_move_out_secure:
         MediaActionManager.getInstance().moveOutSecure(this.mAct, this.hashSel, this);
         break;
      case R.id.m_pass_setting:
         Act_Base.start(this.mAct, PasswordSetting_Act.class);
         break;
      case R.id.m_search:
         // Opens the secure album picker with request code 9 and the PrivacyMain tag.
         PrivacyAct_AlbumPicker.PriActstart(this.mAct, 9, "PrivacyMain");
         break;
      case R.id.mmm_sort:
         PopupMenu popup = new PopupMenu(this.mAct, this.tempMenu, 8388613);
         popup.inflate(R.menu.m_sort);
         popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
               // Starts from the stored sort type, so an unrecognised item keeps it; when the
               // choice equals the stored type nothing is saved or re-sorted.
               SortType sortType = AppSettings.getSortType();
               int id = item.getItemId();
               if (id == R.id.m_sort_date) {
                  sortType = SortType.DATE;
               } else if (id == R.id.m_sort_name) {
                  sortType = SortType.NAME;
               }

               if (sortType == AppSettings.getSortType()) {
                  return false;
               } else {
                  PrefsManager.instance.putString("key_pref_sort_type", sortType.toString());
                  PrivacyAct_Main.this.privacyAlbumGridAdap.sort(sortType);
                  return false;
               }
            }
         });
         popup.show();
         break;
      default:
         return false;
      }

      return false;
   }

   /**
    * Removes only the album entries of the action result from the adapter without reloading, and
    * then leaves selection mode.
    */
   public void onResultItems(ArrayList<ItemModel> list) {
      ArrayList<AlbumModel> albums = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         ItemModel s = (ItemModel)iterator.next();
         if (s instanceof AlbumModel) {
            albums.add((AlbumModel)s);
         }
      }

      this.privacyAlbumGridAdap.rmvAlbums(albums);
      this.showRvToolbar(false);
   }

   public void onResume() {
      super.onResume();
      GalleryApp.analytics.logEvent("PrivacyAct_onResume", new Bundle());
      YandexMetrica.reportEvent("PrivacyAct_onResume");

      // When only single albums changed, the adapter first refreshes those ids, the queue is
      // cleared so they are not applied again on the next resume, and then a full load follows.
      this.albumChng();
      if (this.albumChng()) {
         this.privacyAlbumGridAdap.updAlbum(this.hashAlbumchng);
         this.hashAlbumchng.clear();
         this.initData();
      }

   }

   /**
    * Switches the grid between the col_album1 and col_album2 column counts, doubled in landscape
    * (orientation 2). It consumes the event without acting once a change has already happened in
    * this gesture or when view mode is 1. Returning false for the first 100 ms lets the detector
    * accumulate span movement. Shrinking the finger span by more than one pixel moves from
    * col_album1 to col_album2, and growing it moves back, but only from the exact matching count:
    * with col_album1 = 3 and col_album2 = 4 in landscape, a pinch-in at 6 columns goes to 8.
    */
   public boolean onScale(ScaleGestureDetector detector) {
      if (this.colChng) {
         return true;
      } else if (AppSettings.getViewMode() == 1) {
         return true;
      } else if (detector.getTimeDelta() <= 100L) {
         return false;
      } else {
         int spanCount;
         if (detector.getCurrentSpan() - detector.getPreviousSpan() < -1.0F) {
            if (this.configuration.orientation == 2) {
               if (this.customGridLM.spanCount != 2 * this.getResources().getInteger(R.integer.col_album1)) {
                  return false;
               } else {
                  spanCount = 2 * this.getResources().getInteger(R.integer.col_album2);
                  this.setSpanCount(spanCount);
                  return true;
               }
            } else if (this.customGridLM.spanCount != this.getResources().getInteger(R.integer.col_album1)) {
               return false;
            } else {
               spanCount = this.getResources().getInteger(R.integer.col_album2);
               this.setSpanCount(spanCount);
               return true;
            }
         } else if (detector.getCurrentSpan() - detector.getPreviousSpan() <= 1.0F) {
            return false;
         } else if (this.configuration.orientation == 2) {
            if (this.customGridLM.spanCount != 2 * this.getResources().getInteger(R.integer.col_album2)) {
               return false;
            } else {
               spanCount = 2 * this.getResources().getInteger(R.integer.col_album1);
               this.setSpanCount(spanCount);
               return true;
            }
         } else if (this.customGridLM.spanCount != this.getResources().getInteger(R.integer.col_album2)) {
            return false;
         } else {
            spanCount = this.getResources().getInteger(R.integer.col_album1);
            this.setSpanCount(spanCount);
            return true;
         }
      }
   }

   /**
    * Refuses the gesture before iniAdap has built the layout manager; otherwise scrolling is
    * frozen for the pinch and the per-gesture guard is reset.
    */
   public boolean onScaleBegin(ScaleGestureDetector detector) {
      if (this.customGridLM == null) {
         return false;
      } else {
         this.customGridLM.scrollEnabled = false;
         this.colChng = false;
         return true;
      }
   }

   /**
    * Restores scrolling once the pinch ends.
    */
   public void onScaleEnd(ScaleGestureDetector detector) {
      if (this.customGridLM != null) {
         this.customGridLM.scrollEnabled = true;
         this.colChng = false;
      }

   }

   /**
    * Matches the remembered album by equals in the current list, then clears it whether or not it
    * was found, so the jump back happens once per opened album.
    */
   public final void scrollToPos() {
      if (this.model != null) {
         ArrayList<AlbumModel> listData = this.privacyAlbumGridAdap.getAlbums();

         for(int i = 0; i < listData.size(); ++i) {
            if (this.model.equals(listData.get(i))) {
               this.recyclerView.getLayoutManager().scrollToPosition(i);
               break;
            }
         }

         this.model = null;
      }

   }

   /**
    * Toggles the album under its id in hashSel and rebuilds the toolbar title; e.g. two selected
    * albums with 3 and 4 items give cntMedia 7, formatted with multi_items, then wrapped by
    * album_multi with the album count 2. Zero or one item uses single_item.
    */
   public void setSelectedItem(int pos) {
      if (this.privacyAlbumGridAdap.getAlbums().get(pos) instanceof AlbumModel) {
         String name;
         AlbumModel albumModel = this.privacyAlbumGridAdap.getAlbums().get(pos);
         if (this.hashSel.containsKey(albumModel.getId())) {
            this.hashSel.remove(albumModel.getId());
         } else {
            this.hashSel.put(albumModel.getId(), albumModel);
         }

         this.privacyAlbumGridAdap.notifyItemChanged(pos);
         int cntMedia = this.cntMediaSel();
         if (cntMedia <= 1) {
            name = this.getString(R.string.single_item, new Object[]{String.valueOf(cntMedia)});
         } else {
            name = this.getString(R.string.multi_items, new Object[]{String.valueOf(cntMedia)});
         }

         // Rename is removed unless exactly one album is selected; for a single non-secure album
         // it is removed and re-added, so the menu holds at most one rename entry.
         int cntAlbum = this.cntAlbumSel();
         if (cntAlbum != 1) {
            this.rvtoolbar.getMenu().removeItem(123322);
         } else if (!((AlbumModel)this.hashSel.values().toArray()[0]).getPath().equals(AlbumPaths.SECURE)) {
            this.rvtoolbar.getMenu().removeItem(123322);
            this.rvtoolbar.getMenu().add(0, 123322, 0, R.string.rename);
         }

         if (cntAlbum > 0) {
            if (this.hashSel.size() <= 1) {
               name = this.getString(R.string.album_single, new Object[]{String.valueOf(cntAlbum), name});
            } else {
               name = this.getString(R.string.album_multi, new Object[]{String.valueOf(cntAlbum), name});
            }
         }

         this.rvtoolbar.setTitle(name);
      }

   }

   /**
    * colChng is set first, so onScale ignores the rest of the current gesture. The refill is
    * skipped before the first load, because albumModels is only assigned in updAlbums.
    */
   public final void setSpanCount(int spanCount) {
      this.colChng = true;
      this.customGridLM.setSpanCount(spanCount);
      // Landscape span counts are doubled; the stored column count is the portrait value
      int column = spanCount > this.getResources().getInteger(R.integer.col_album2) ? spanCount / 2 : spanCount;
      SharedPreferences.Editor editor = ((SharedPreferences) PrefsManager.instance.prefs).edit();
      editor.putInt("key_pref_column_album", column);
      editor.apply();
      // iniAdap replaces both the adapter and the layout manager, which is why the new adapter has
      // to be refilled.
      this.iniAdap();
      if (this.albumModels != null) {
         this.updAlbums(this.albumModels);
      }
   }

   public void show_ads() {
   }

   /**
    * Keeps the list for later refills, fills the adapter, restores scroll, and hides the empty
    * view before showing it again, along with the create button, only when the list is empty; the
    * create button is only ever made visible here, never hidden.
    */
   public final void updAlbums(ArrayList<AlbumModel> albumModels) {
      albumModels.size();
      albumModels.size();
      this.albumModels = albumModels;
      this.privacyAlbumGridAdap.updAlbums(albumModels);
      this.scrollToPos();
      this.hideViewEmpty();
      if (albumModels.size() == 0) {
         this.showViewEmpty();
         this.ll_create.setVisibility(View.VISIBLE);
      }

   }
}
