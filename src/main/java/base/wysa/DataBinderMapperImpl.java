/*
 * Maps Android layout resources to the binding classes that wrap their inflated views, for the
 * androidx data binding runtime. A static table turns each R.layout id into a local number from 1
 * to 71. getDataBinder switches on that number, checks the root view's tag against the tag string
 * expected for that layout and constructs the matching binding, throwing when the tag is missing
 * or wrong. LayoutNameIds runs the other way, from tag string back to R.layout id, and BrIdNames
 * turns binding variable ids into their names. All three tables are filled once in static
 * initializers and afterwards only read, so the local numbers, the switch cases and the tag
 * strings must agree with one another.
 */
package base.wysa;

import app.ui.binding.ImageFrameBindingImpl;
import app.ui.binding.CoachToastCardBinding;
import app.ui.binding.FragmentJourneyBinding;
import app.ui.binding.PrivacyOpenLayoutBinding;
import app.ui.binding.ToolBannerBinding;
import app.ui.binding.AudioPlayerBindingImpl;
import app.ui.binding.LottieAudioPlayerBindingImpl;
import app.ui.binding.ExpandableCardLayoutBinding;
import app.ui.binding.CardItemLayoutBinding;
import app.ui.binding.PrivacyItemLayoutBinding;
import app.ui.binding.PlanItemLayoutBinding;
import app.ui.binding.PlanItemBinding2;
import app.ui.binding.AgeSelectionBinding;
import app.ui.binding.ShareBoxesBinding;
import app.ui.binding.CardsBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.PrivacyBinding;
import app.ui.binding.ElreVoCardBinding;
import app.ui.binding.BottomSheetBinding;
import app.ui.binding.ToolDetailBinding;
import app.ui.binding.SessionCardBinding;
import app.ui.binding.HomeWysaItemBinding;
import app.ui.binding.QuizActivityBinding;
import app.ui.binding.ElreVoCardBinding2;
import app.ui.binding.TodoDetailsBinding;
import app.ui.binding.OnboardingScreenBinding;
import app.ui.binding.CardBannerBinding;
import app.ui.binding.CoachCardBinding;
import app.ui.binding.CategoryCardBinding;
import app.ui.binding.ReplayVideoBindingImpl;
import app.ui.binding.OptionCardBindingImpl;
import app.ui.binding.ProgressSummaryBindingImpl;
import app.ui.binding.ChipCloudBindingImpl;
import app.ui.binding.SocialCardBindingImpl;
import app.ui.binding.CoachCardBindingImpl;
import app.ui.binding.ProgressDetailBinding;
import app.ui.binding.OnboardingScreenBinding2;
import app.ui.binding.ToolsHeaderBinding;
import app.ui.binding.FeedToolsBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.SosHeaderBinding2;
import app.ui.binding.CountItemBinding;
import app.ui.binding.ExpandCardBinding;
import app.ui.binding.BulletBinding;
import app.ui.binding.FeedElrevoBinding;
import app.ui.binding.MonthCardBinding;
import app.ui.binding.SosCardBinding;
import app.ui.binding.GenderSelectBinding;
import app.ui.binding.AddTodoBinding;
import app.ui.binding.ElrevoBinding;
import app.ui.binding.JourneySessionItemBinding;
import app.ui.binding.SosBinding;
import app.ui.binding.OnboardingScreenBinding3;
import app.ui.binding.DeletePopupBinding;
import app.ui.binding.CardItemBinding3;
import app.ui.binding.ContainerBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.AnimationScreenBinding;
import app.ui.binding.CloudButtonBinding;
import app.ui.binding.CardItemBinding4;
import app.ui.binding.LoadMoreBinding;
import app.ui.binding.HtmlTextBinding;
import app.ui.binding.OnboardingScreenBinding4;
import app.ui.binding.SleepAssessmentBinding;
import app.ui.binding.TherapistCardsBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.HtmlCardBinding;
import app.ui.binding.MediaCardBinding;
import app.ui.binding.SleepAssessBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.PrivacyClosedLayoutBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SignInBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so separate calls share nothing but the static tables, which
 * are only read after class initialization; every method answers from one of those tables or from
 * a switch over local numbers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold and getDataBinder treats 0 as a layout this mapper does not know; a layout given 0 here
   * could never reach its case.
   */
  private static final int LAYOUT_ACTIVITYACTIONHANDLER = 1;

  /**
   * Every constant must be distinct, since each is used as a case label in getDataBinder and Java
   * rejects two case labels with the same value in one switch.
   */
  private static final int LAYOUT_ACTIVITYAGE = 2;

  private static final int LAYOUT_ACTIVITYBUILDSPACE = 3;

  private static final int LAYOUT_ACTIVITYCHECKLIST = 4;

  private static final int LAYOUT_ACTIVITYCHECKTIME = 5;

  private static final int LAYOUT_ACTIVITYEXPLAINER = 6;

  private static final int LAYOUT_ACTIVITYFULLSCREENDETAILS = 7;

  private static final int LAYOUT_ACTIVITYGENDERSELECTION = 8;

  private static final int LAYOUT_ACTIVITYGPSCREEN = 9;

  private static final int LAYOUT_ACTIVITYNICKNAME = 10;

  private static final int LAYOUT_ACTIVITYREFERRALNEW = 11;

  private static final int LAYOUT_ACTIVITYSHIELD = 12;

  private static final int LAYOUT_ACTIVITYSYNCDATA = 13;

  /**
   * activity_tab_media has a single local number although two tag strings exist for it; the case
   * body in getDataBinder, not this number, tells the plain and layout-v21 variants apart.
   */
  private static final int LAYOUT_ACTIVITYTABMEDIA = 14;

  private static final int LAYOUT_ACTIVITYTHOUGHTBOX = 15;

  private static final int LAYOUT_ACTIVITYTOOLS = 16;

  private static final int LAYOUT_ACTIVITYWELCOME = 17;

  private static final int LAYOUT_ACTIVITYWELLBEINGSCORE = 18;

  private static final int LAYOUT_CHATTOOLSSTARTEDITEM = 19;

  private static final int LAYOUT_CHECKBOXBIND = 20;

  private static final int LAYOUT_CHECKLISTEDITITEM = 21;

  private static final int LAYOUT_CHECKLISTITEM = 22;

  private static final int LAYOUT_CHIPADAPTERITEM = 23;

  private static final int LAYOUT_CLINICALASSESSMENT = 24;

  private static final int LAYOUT_CLINICALASSESSMENTITEM = 25;

  private static final int LAYOUT_COACHTOASTCARD = 26;

  private static final int LAYOUT_COLLAPSIBLECHECKLISTITEM = 27;

  private static final int LAYOUT_FEEDCHECKINCARD = 28;

  private static final int LAYOUT_FEEDCOACHCARD = 29;

  private static final int LAYOUT_FEEDCOACHLANDCARD = 30;

  private static final int LAYOUT_FEEDFORNOWITEM = 31;

  private static final int LAYOUT_FEEDSTRESSSHIELD = 32;

  private static final int LAYOUT_FEEDTOOLPACK = 33;

  private static final int LAYOUT_FEEDTOOLSLIDER = 34;

  private static final int LAYOUT_FEEDUPCOMINGSESSION = 35;

  private static final int LAYOUT_FEEDWYSACARD = 36;

  private static final int LAYOUT_FRAGMENTBASETHERAPIST = 37;

  private static final int LAYOUT_FRAGMENTCONTAINERLAYOUT = 38;

  private static final int LAYOUT_FRAGMENTJOURNEY = 39;

  private static final int LAYOUT_GENERICCARDITEM = 40;

  private static final int LAYOUT_HOMEFRAGMENT = 41;

  private static final int LAYOUT_HOMEWYSAITEM = 42;

  private static final int LAYOUT_HOMEWYSAITEMZERO = 43;

  private static final int LAYOUT_ITEMRIGHTIMAGE = 44;

  private static final int LAYOUT_ITEMSHIELD = 45;

  private static final int LAYOUT_JOURNEYLISTITEM = 46;

  private static final int LAYOUT_JOURNEYSESSIONITEM = 47;

  private static final int LAYOUT_LINEARLAYOUT = 48;

  private static final int LAYOUT_LOADMORE = 49;

  /**
   * Highest number that has its case in the first switch of getDataBinder; numbers 51 and up find
   * no case there and fall through to the second block.
   */
  private static final int LAYOUT_MINICARD = 50;

  /**
   * Lowest number whose case sits in the second switch. Between them the two switches must hold a
   * case for every number, because a known layout with no case in either falls out to the final
   * return null instead of getting a binding.
   */
  private static final int LAYOUT_PRIVACYCLOSEDLAYOUT = 51;

  private static final int LAYOUT_PRIVACYOPENLAYOUT = 52;

  private static final int LAYOUT_PRIVACYTERMSADAPTERITEM = 53;

  private static final int LAYOUT_PRIVACYTERMSDIALOG = 54;

  private static final int LAYOUT_QUIZLAYOUT = 55;

  private static final int LAYOUT_RENAMECARD = 56;

  private static final int LAYOUT_SOCIALPROOF = 57;

  private static final int LAYOUT_SOSBOTTOMADAPTERITEM = 58;

  private static final int LAYOUT_SOSBUTTONADAPTERITEM = 59;

  private static final int LAYOUT_SOSDIALOGFRAGMENT = 60;

  private static final int LAYOUT_SOSTOPADAPTERITEM = 61;

  private static final int LAYOUT_SUPPORTCARD = 62;

  private static final int LAYOUT_TEXTIMAGE = 63;

  private static final int LAYOUT_TEXTVIEWSIMPLE = 64;

  private static final int LAYOUT_TOOLBANNER = 65;

  /**
   * Like activity_tab_media, tool_item has one number here but two accepted tags, the plain one
   * and a layout-v23 one, resolved inside its case.
   */
  private static final int LAYOUT_TOOLITEM = 66;

  private static final int LAYOUT_TOOLPACKITEM = 67;

  private static final int LAYOUT_TOOLSITEMSFIXED = 68;

  private static final int LAYOUT_VIDEOACTIVITIY = 69;

  private static final int LAYOUT_WELLBEINGSCORECARD = 70;

  /**
   * Highest local number; the numbers run from 1 to 71 without gaps, one per layout put into
   * INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_WELLBEINGSCORECOMPONENT = 71;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. 71 is the initial
   * capacity and equals the number of entries the static block adds, so the array need not grow
   * while it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Runs once during class initialization, before any method can read the table. Example:
    // R.layout.tool_item is stored with 66 further down, so get(R.layout.tool_item) later yields
    // 66, while an id that was never put here yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_action_handler, LAYOUT_ACTIVITYACTIONHANDLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_age, LAYOUT_ACTIVITYAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_build_space, LAYOUT_ACTIVITYBUILDSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_list, LAYOUT_ACTIVITYCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_time, LAYOUT_ACTIVITYCHECKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explainer, LAYOUT_ACTIVITYEXPLAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_details, LAYOUT_ACTIVITYFULLSCREENDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender_selection, LAYOUT_ACTIVITYGENDERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gp_screen, LAYOUT_ACTIVITYGPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nick_name, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral_new, LAYOUT_ACTIVITYREFERRALNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shield, LAYOUT_ACTIVITYSHIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync_data, LAYOUT_ACTIVITYSYNCDATA);
    // One entry covers both tag variants of activity_tab_media, because both variants share the
    // same R.layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_media, LAYOUT_ACTIVITYTABMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thought_box, LAYOUT_ACTIVITYTHOUGHTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools, LAYOUT_ACTIVITYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wellbeing_score, LAYOUT_ACTIVITYWELLBEINGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_tools_started_item, LAYOUT_CHATTOOLSSTARTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_box_bind, LAYOUT_CHECKBOXBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_edit_item, LAYOUT_CHECKLISTEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_item, LAYOUT_CHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_adapter_item, LAYOUT_CHIPADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clinical_assessment, LAYOUT_CLINICALASSESSMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clinical_assessment_item, LAYOUT_CLINICALASSESSMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_toast_card, LAYOUT_COACHTOASTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsible_checklist_item, LAYOUT_COLLAPSIBLECHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_check_in_card, LAYOUT_FEEDCHECKINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_coach_card, LAYOUT_FEEDCOACHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_coach_land_card, LAYOUT_FEEDCOACHLANDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_for_now_item, LAYOUT_FEEDFORNOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_stress_shield, LAYOUT_FEEDSTRESSSHIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_tool_pack, LAYOUT_FEEDTOOLPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_tool_slider, LAYOUT_FEEDTOOLSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_upcoming_session, LAYOUT_FEEDUPCOMINGSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_wysa_card, LAYOUT_FEEDWYSACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_therapist, LAYOUT_FRAGMENTBASETHERAPIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_layout, LAYOUT_FRAGMENTCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey, LAYOUT_FRAGMENTJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_card_item, LAYOUT_GENERICCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_wysa_item, LAYOUT_HOMEWYSAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_wysa_item_zero, LAYOUT_HOMEWYSAITEMZERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_image, LAYOUT_ITEMRIGHTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shield, LAYOUT_ITEMSHIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_list_item, LAYOUT_JOURNEYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_session_item, LAYOUT_JOURNEYSESSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linear_layout, LAYOUT_LINEARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more, LAYOUT_LOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_card, LAYOUT_MINICARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_closed_layout, LAYOUT_PRIVACYCLOSEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_open_layout, LAYOUT_PRIVACYOPENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_terms_adapter_item, LAYOUT_PRIVACYTERMSADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_terms_dialog, LAYOUT_PRIVACYTERMSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_layout, LAYOUT_QUIZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_card, LAYOUT_RENAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_proof, LAYOUT_SOCIALPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_bottom_adapter_item, LAYOUT_SOSBOTTOMADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_button_adapter_item, LAYOUT_SOSBUTTONADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_dialog_fragment, LAYOUT_SOSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_top_adapter_item, LAYOUT_SOSTOPADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_card, LAYOUT_SUPPORTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_image, LAYOUT_TEXTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.textview_simple, LAYOUT_TEXTVIEWSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_banner, LAYOUT_TOOLBANNER);
    // tool_item likewise has one entry here; its plain and layout-v23 tags are told apart only
    // when the tag is read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item, LAYOUT_TOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_pack_item, LAYOUT_TOOLPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tools_items_fixed, LAYOUT_TOOLSITEMSFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_activitiy, LAYOUT_VIDEOACTIVITIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wellbeing_score_card, LAYOUT_WELLBEINGSCORECARD);
    // Last of the 71 puts; a new layout needs a put here, a constant above, a case in one of the
    // switches and a tag entry in LayoutNameIds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wellbeing_score_component, LAYOUT_WELLBEINGSCORECOMPONENT);
  }

  /**
   * Resolves the binding for a single inflated root view. The resource id is first narrowed to a
   * local number; for a known layout the root's tag, expected to be a string such as
   * "layout/home_fragment_0", selects the concrete binding class, whose constructor receives
   * component and view. A null result means this mapper has no binding for the id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked values: R.layout.load_more gives 49, so the first switch builds a LoadMoreBinding; a
    // layout id absent from the table gives 0, both blocks are skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is inspected only when the id belongs to this mapper, so a call for an unknown
    // layout never throws over a missing tag.
    if(localizedLayoutId > 0) {
      // Tags are compared with equals on string literals, so a tag that is not a String never
      // matches and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch because every case needs the tag to choose a
      // class; this message does not say which layout was being bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds the cases for numbers 1 to 50. A number from 51 to 71 matches nothing here, and
      // control leaves this if block to reach the second block below, which reads the tag again.
      switch(localizedLayoutId) {
        // Every case follows this shape: compare the tag with its accepted string, return a new
        // binding on a match, and otherwise throw with the received tag in the message so the
        // mismatch is visible.
        case  LAYOUT_ACTIVITYACTIONHANDLER: {
          if("layout/activity_action_handler_0".equals(tag)) {
            // The binding class name need not resemble the layout name, as here for
            // activity_action_handler; within this mapper, these cases are what tie each layout to
            // its class.
            return new ImageFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_action_handler is invalid. Received: " + tag);
        }
        // Example trace: R.layout.activity_age gives local 2. A root tag of
        // "layout/activity_age_0" returns an AgeSelectionBinding, while a tag of
        // "layout/activity_welcome_0" throws here, naming activity_age and showing the received
        // tag.
        case  LAYOUT_ACTIVITYAGE: {
          if("layout/activity_age_0".equals(tag)) {
            return new AgeSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_age is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUILDSPACE: {
          if("layout/activity_build_space_0".equals(tag)) {
            return new BottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_build_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKLIST: {
          if("layout/activity_check_list_0".equals(tag)) {
            return new TodoDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKTIME: {
          if("layout/activity_check_time_0".equals(tag)) {
            return new OptionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPLAINER: {
          if("layout/activity_explainer_0".equals(tag)) {
            // activity_explainer, activity_gp_screen, activity_referral_new and activity_welcome
            // each get a different OnboardingScreenBinding class; the numeric suffix picks the
            // class and is not tied to any order of the screens.
            return new OnboardingScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explainer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENDETAILS: {
          if("layout/activity_fullscreen_details_0".equals(tag)) {
            return new ExpandCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENDERSELECTION: {
          if("layout/activity_gender_selection_0".equals(tag)) {
            return new GenderSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGPSCREEN: {
          if("layout/activity_gp_screen_0".equals(tag)) {
            return new OnboardingScreenBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gp_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNICKNAME: {
          if("layout/activity_nick_name_0".equals(tag)) {
            return new AnimationScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nick_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRALNEW: {
          if("layout/activity_referral_new_0".equals(tag)) {
            return new OnboardingScreenBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIELD: {
          if("layout/activity_shield_0".equals(tag)) {
            return new MediaCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shield is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNCDATA: {
          if("layout/activity_sync_data_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sync_data is invalid. Received: " + tag);
        }
        // The only case in this switch that accepts two tags. Which class comes back depends on
        // which resource variant was inflated, not on layoutId, which is the same for both.
        case  LAYOUT_ACTIVITYTABMEDIA: {
          if("layout/activity_tab_media_0".equals(tag)) {
            // The plain "layout/" variant is bound with AudioPlayerBindingImpl.
            return new AudioPlayerBindingImpl(component, view);
          }
          // The layout-v21 variant is bound with LottieAudioPlayerBindingImpl. The two strings
          // differ, so checking this one second does not change which class a given tag gets.
          if("layout-v21/activity_tab_media_0".equals(tag)) {
            return new LottieAudioPlayerBindingImpl(component, view);
          }
          // Any tag other than the two strings above ends here, including the tag of a different
          // layout.
          throw new IllegalArgumentException("The tag for activity_tab_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHOUGHTBOX: {
          if("layout/activity_thought_box_0".equals(tag)) {
            return new ShareBoxesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thought_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLS: {
          if("layout/activity_tools_0".equals(tag)) {
            return new ToolDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            // Plain OnboardingScreenBinding, without a suffix, belongs to activity_welcome only.
            return new OnboardingScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELLBEINGSCORE: {
          if("layout/activity_wellbeing_score_0".equals(tag)) {
            return new ProgressSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wellbeing_score is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATTOOLSSTARTEDITEM: {
          if("layout/chat_tools_started_item_0".equals(tag)) {
            return new ToolsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_tools_started_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKBOXBIND: {
          if("layout/check_box_bind_0".equals(tag)) {
            return new BulletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for check_box_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKLISTEDITITEM: {
          if("layout/checklist_edit_item_0".equals(tag)) {
            return new AddTodoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for checklist_edit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKLISTITEM: {
          if("layout/checklist_item_0".equals(tag)) {
            return new DeletePopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for checklist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHIPADAPTERITEM: {
          if("layout/chip_adapter_item_0".equals(tag)) {
            return new CloudButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chip_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLINICALASSESSMENT: {
          if("layout/clinical_assessment_0".equals(tag)) {
            return new SleepAssessmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for clinical_assessment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLINICALASSESSMENTITEM: {
          if("layout/clinical_assessment_item_0".equals(tag)) {
            return new SleepAssessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for clinical_assessment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COACHTOASTCARD: {
          if("layout/coach_toast_card_0".equals(tag)) {
            return new CoachToastCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coach_toast_card is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSIBLECHECKLISTITEM: {
          if("layout/collapsible_checklist_item_0".equals(tag)) {
            return new ExpandableCardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsible_checklist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDCHECKINCARD: {
          if("layout/feed_check_in_card_0".equals(tag)) {
            // CardsBinding for feed_check_in_card is a different class from CardBinding for
            // mini_card further down; the two names differ by one letter.
            return new CardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_check_in_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDCOACHCARD: {
          if("layout/feed_coach_card_0".equals(tag)) {
            return new SessionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_coach_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDCOACHLANDCARD: {
          if("layout/feed_coach_land_card_0".equals(tag)) {
            return new CardBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_coach_land_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDFORNOWITEM: {
          if("layout/feed_for_now_item_0".equals(tag)) {
            return new ChipCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_for_now_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSTRESSSHIELD: {
          if("layout/feed_stress_shield_0".equals(tag)) {
            return new FeedToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_stress_shield is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDTOOLPACK: {
          if("layout/feed_tool_pack_0".equals(tag)) {
            return new FeedElrevoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_tool_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDTOOLSLIDER: {
          if("layout/feed_tool_slider_0".equals(tag)) {
            return new ElrevoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_tool_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDUPCOMINGSESSION: {
          if("layout/feed_upcoming_session_0".equals(tag)) {
            return new CardItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_upcoming_session is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDWYSACARD: {
          if("layout/feed_wysa_card_0".equals(tag)) {
            return new CardItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_wysa_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETHERAPIST: {
          if("layout/fragment_base_therapist_0".equals(tag)) {
            return new TherapistCardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_therapist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERLAYOUT: {
          if("layout/fragment_container_layout_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEY: {
          if("layout/fragment_journey_0".equals(tag)) {
            return new FragmentJourneyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICCARDITEM: {
          if("layout/generic_card_item_0".equals(tag)) {
            return new CardItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_card_item is invalid. Received: " + tag);
        }
        // The case for home_fragment; it returns a HomeBinding only for the exact tag string and
        // has no fallback variant.
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWYSAITEM: {
          if("layout/home_wysa_item_0".equals(tag)) {
            return new HomeWysaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_wysa_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWYSAITEMZERO: {
          if("layout/home_wysa_item_zero_0".equals(tag)) {
            // CoachCardBinding is bound here for home_wysa_item_zero, and it is not the same class
            // as CoachCardBindingImpl, which the second switch uses for social_proof.
            return new CoachCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_wysa_item_zero is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRIGHTIMAGE: {
          if("layout/item_right_image_0".equals(tag)) {
            return new SocialCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_right_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIELD: {
          if("layout/item_shield_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shield is invalid. Received: " + tag);
        }
        case  LAYOUT_JOURNEYLISTITEM: {
          if("layout/journey_list_item_0".equals(tag)) {
            return new MonthCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for journey_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_JOURNEYSESSIONITEM: {
          if("layout/journey_session_item_0".equals(tag)) {
            return new JourneySessionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for journey_session_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEARLAYOUT: {
          if("layout/linear_layout_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for linear_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADMORE: {
          if("layout/load_more_0".equals(tag)) {
            return new LoadMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MINICARD: {
          if("layout/mini_card_0".equals(tag)) {
            // Last case of the first switch. Cases 1 to 50 all either return or throw, so only
            // numbers above 50 get past the closing brace of this switch.
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mini_card is invalid. Received: " + tag);
        }
      }
    }
    // Same guard as the first block; it takes effect only for numbers 51 to 71, because every
    // number from 1 to 50 has already returned or thrown above.
    if(localizedLayoutId > 0) {
      // The tag is read again because the earlier tag variable is scoped to the first if block; it
      // is the same view, so the value is the same as before.
      final Object tag = view.getTag();
      // Unreachable for a null tag whose number is 1 to 50, since the first block already threw;
      // it rejects a null tag for numbers 51 to 71.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds the cases for numbers 51 to 71, built the same way as in the first switch.
      switch(localizedLayoutId) {
        case  LAYOUT_PRIVACYCLOSEDLAYOUT: {
          if("layout/privacy_closed_layout_0".equals(tag)) {
            return new PrivacyClosedLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_closed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYOPENLAYOUT: {
          if("layout/privacy_open_layout_0".equals(tag)) {
            return new PrivacyOpenLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_open_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYTERMSADAPTERITEM: {
          if("layout/privacy_terms_adapter_item_0".equals(tag)) {
            return new PrivacyItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_terms_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYTERMSDIALOG: {
          if("layout/privacy_terms_dialog_0".equals(tag)) {
            return new PrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_terms_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZLAYOUT: {
          if("layout/quiz_layout_0".equals(tag)) {
            return new QuizActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RENAMECARD: {
          if("layout/rename_card_0".equals(tag)) {
            return new CategoryCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rename_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALPROOF: {
          if("layout/social_proof_0".equals(tag)) {
            // CoachCardBindingImpl for social_proof; see the note on home_wysa_item_zero for the
            // similarly named CoachCardBinding.
            return new CoachCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSBOTTOMADAPTERITEM: {
          if("layout/sos_bottom_adapter_item_0".equals(tag)) {
            // sos_bottom_adapter_item is bound with SosHeaderBinding2, and the top item uses
            // HeaderBinding, so the class names do not follow the top/bottom naming of the
            // layouts.
            return new SosHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_bottom_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSBUTTONADAPTERITEM: {
          if("layout/sos_button_adapter_item_0".equals(tag)) {
            return new SosCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_button_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSDIALOGFRAGMENT: {
          if("layout/sos_dialog_fragment_0".equals(tag)) {
            return new SosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSTOPADAPTERITEM: {
          if("layout/sos_top_adapter_item_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_top_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTCARD: {
          if("layout/support_card_0".equals(tag)) {
            return new HtmlTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for support_card is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTIMAGE: {
          if("layout/text_image_0".equals(tag)) {
            return new HtmlCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_image is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTVIEWSIMPLE: {
          if("layout/textview_simple_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for textview_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBANNER: {
          if("layout/tool_banner_0".equals(tag)) {
            return new ToolBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_banner is invalid. Received: " + tag);
        }
        // The second case that accepts two tags. The plain tag gives PlanItemLayoutBinding and
        // "layout-v23/tool_item_0" gives PlanItemBinding2, both for the same R.layout.tool_item
        // id.
        case  LAYOUT_TOOLITEM: {
          if("layout/tool_item_0".equals(tag)) {
            return new PlanItemLayoutBinding(component, view);
          }
          if("layout-v23/tool_item_0".equals(tag)) {
            return new PlanItemBinding2(component, view);
          }
          // Reached by any tag that is neither tool_item variant.
          throw new IllegalArgumentException("The tag for tool_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLPACKITEM: {
          if("layout/tool_pack_item_0".equals(tag)) {
            return new ElreVoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSITEMSFIXED: {
          if("layout/tools_items_fixed_0".equals(tag)) {
            // ElreVoCardBinding2 for tools_items_fixed is a separate class from ElreVoCardBinding
            // for tool_pack_item just above.
            return new ElreVoCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for tools_items_fixed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOACTIVITIY: {
          if("layout/video_activitiy_0".equals(tag)) {
            return new ReplayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_activitiy is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLBEINGSCORECARD: {
          if("layout/wellbeing_score_card_0".equals(tag)) {
            return new ProgressDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wellbeing_score_card is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLBEINGSCORECOMPONENT: {
          if("layout/wellbeing_score_component_0".equals(tag)) {
            // Last case. Together the two switches cover every number from 1 to 71 that
            // INTERNAL_LAYOUT_ID_LOOKUP can return.
            return new CountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wellbeing_score_component is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every number it
    // stores has a case that either returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. It returns null for a null or
   * empty array, and for a known layout it first checks that the first view carries a tag; no
   * layout here is built from an array, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as the single-view overload: 0 for an unknown layout, which skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from tag string to R.layout id using LayoutNameIds, with 0 returned for a null
   * tag and for an unknown tag. Example: both "layout/activity_tab_media_0" and
   * "layout-v21/activity_tab_media_0" return R.layout.activity_tab_media.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, and none is stored, so the lookup would also give 0; the early
    // return just skips it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameIds.layoutNameIds.get(tag);
    // Returning tmpVal as an int directly would throw NullPointerException on unboxing for an
    // unknown tag, so null is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using BrIdNames. SparseArray.get returns null for
   * any id it does not hold, here anything outside 0 to 40, and that null goes straight to the
   * caller. Example: 22 gives "model" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdStrings.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers this one depends on; here that is only the base adapters mapper from the
   * androidx data binding library. A new list and a new mapper instance are created on every call,
   * and the list is sized for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the dependency has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-id table used by getLayoutId. Its keys are the same strings that getDataBinder compares
   * tags against, so a tag changed in one place has to be changed in the other or the two lookups
   * disagree.
   */
  public static class LayoutNameIds {
    /**
     * 73 entries: one for each of the 71 layouts plus the extra layout-v21 and layout-v23 tags,
     * which map to the same ids as their plain variants. 73 is passed as the initial capacity.
     */
    public static final HashMap<String, Integer> layoutNameIds = new HashMap<String, Integer>(73);

    static {
      // Each key is a resource folder and layout name with a "_0" suffix, and each value is the
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP also uses as a key.
      layoutNameIds.put("layout/activity_action_handler_0", R.layout.activity_action_handler);
      layoutNameIds.put("layout/activity_age_0", R.layout.activity_age);
      layoutNameIds.put("layout/activity_build_space_0", R.layout.activity_build_space);
      layoutNameIds.put("layout/activity_check_list_0", R.layout.activity_check_list);
      layoutNameIds.put("layout/activity_check_time_0", R.layout.activity_check_time);
      layoutNameIds.put("layout/activity_explainer_0", R.layout.activity_explainer);
      layoutNameIds.put("layout/activity_fullscreen_details_0", R.layout.activity_fullscreen_details);
      layoutNameIds.put("layout/activity_gender_selection_0", R.layout.activity_gender_selection);
      layoutNameIds.put("layout/activity_gp_screen_0", R.layout.activity_gp_screen);
      layoutNameIds.put("layout/activity_nick_name_0", R.layout.activity_nick_name);
      layoutNameIds.put("layout/activity_referral_new_0", R.layout.activity_referral_new);
      layoutNameIds.put("layout/activity_shield_0", R.layout.activity_shield);
      layoutNameIds.put("layout/activity_sync_data_0", R.layout.activity_sync_data);
      layoutNameIds.put("layout/activity_tab_media_0", R.layout.activity_tab_media);
      // Second key for activity_tab_media; it maps to the same id as the line above, so
      // getLayoutId cannot tell the two variants apart.
      layoutNameIds.put("layout-v21/activity_tab_media_0", R.layout.activity_tab_media);
      layoutNameIds.put("layout/activity_thought_box_0", R.layout.activity_thought_box);
      layoutNameIds.put("layout/activity_tools_0", R.layout.activity_tools);
      layoutNameIds.put("layout/activity_welcome_0", R.layout.activity_welcome);
      layoutNameIds.put("layout/activity_wellbeing_score_0", R.layout.activity_wellbeing_score);
      layoutNameIds.put("layout/chat_tools_started_item_0", R.layout.chat_tools_started_item);
      layoutNameIds.put("layout/check_box_bind_0", R.layout.check_box_bind);
      layoutNameIds.put("layout/checklist_edit_item_0", R.layout.checklist_edit_item);
      layoutNameIds.put("layout/checklist_item_0", R.layout.checklist_item);
      layoutNameIds.put("layout/chip_adapter_item_0", R.layout.chip_adapter_item);
      layoutNameIds.put("layout/clinical_assessment_0", R.layout.clinical_assessment);
      layoutNameIds.put("layout/clinical_assessment_item_0", R.layout.clinical_assessment_item);
      layoutNameIds.put("layout/coach_toast_card_0", R.layout.coach_toast_card);
      layoutNameIds.put("layout/collapsible_checklist_item_0", R.layout.collapsible_checklist_item);
      layoutNameIds.put("layout/feed_check_in_card_0", R.layout.feed_check_in_card);
      layoutNameIds.put("layout/feed_coach_card_0", R.layout.feed_coach_card);
      layoutNameIds.put("layout/feed_coach_land_card_0", R.layout.feed_coach_land_card);
      layoutNameIds.put("layout/feed_for_now_item_0", R.layout.feed_for_now_item);
      layoutNameIds.put("layout/feed_stress_shield_0", R.layout.feed_stress_shield);
      layoutNameIds.put("layout/feed_tool_pack_0", R.layout.feed_tool_pack);
      layoutNameIds.put("layout/feed_tool_slider_0", R.layout.feed_tool_slider);
      layoutNameIds.put("layout/feed_upcoming_session_0", R.layout.feed_upcoming_session);
      layoutNameIds.put("layout/feed_wysa_card_0", R.layout.feed_wysa_card);
      layoutNameIds.put("layout/fragment_base_therapist_0", R.layout.fragment_base_therapist);
      layoutNameIds.put("layout/fragment_container_layout_0", R.layout.fragment_container_layout);
      layoutNameIds.put("layout/fragment_journey_0", R.layout.fragment_journey);
      layoutNameIds.put("layout/generic_card_item_0", R.layout.generic_card_item);
      layoutNameIds.put("layout/home_fragment_0", R.layout.home_fragment);
      layoutNameIds.put("layout/home_wysa_item_0", R.layout.home_wysa_item);
      layoutNameIds.put("layout/home_wysa_item_zero_0", R.layout.home_wysa_item_zero);
      layoutNameIds.put("layout/item_right_image_0", R.layout.item_right_image);
      layoutNameIds.put("layout/item_shield_0", R.layout.item_shield);
      layoutNameIds.put("layout/journey_list_item_0", R.layout.journey_list_item);
      layoutNameIds.put("layout/journey_session_item_0", R.layout.journey_session_item);
      layoutNameIds.put("layout/linear_layout_0", R.layout.linear_layout);
      layoutNameIds.put("layout/load_more_0", R.layout.load_more);
      layoutNameIds.put("layout/mini_card_0", R.layout.mini_card);
      layoutNameIds.put("layout/privacy_closed_layout_0", R.layout.privacy_closed_layout);
      layoutNameIds.put("layout/privacy_open_layout_0", R.layout.privacy_open_layout);
      layoutNameIds.put("layout/privacy_terms_adapter_item_0", R.layout.privacy_terms_adapter_item);
      layoutNameIds.put("layout/privacy_terms_dialog_0", R.layout.privacy_terms_dialog);
      layoutNameIds.put("layout/quiz_layout_0", R.layout.quiz_layout);
      layoutNameIds.put("layout/rename_card_0", R.layout.rename_card);
      layoutNameIds.put("layout/social_proof_0", R.layout.social_proof);
      layoutNameIds.put("layout/sos_bottom_adapter_item_0", R.layout.sos_bottom_adapter_item);
      layoutNameIds.put("layout/sos_button_adapter_item_0", R.layout.sos_button_adapter_item);
      layoutNameIds.put("layout/sos_dialog_fragment_0", R.layout.sos_dialog_fragment);
      layoutNameIds.put("layout/sos_top_adapter_item_0", R.layout.sos_top_adapter_item);
      layoutNameIds.put("layout/support_card_0", R.layout.support_card);
      layoutNameIds.put("layout/text_image_0", R.layout.text_image);
      layoutNameIds.put("layout/textview_simple_0", R.layout.textview_simple);
      layoutNameIds.put("layout/tool_banner_0", R.layout.tool_banner);
      layoutNameIds.put("layout/tool_item_0", R.layout.tool_item);
      // Second key for tool_item, again sharing its id with the plain variant.
      layoutNameIds.put("layout-v23/tool_item_0", R.layout.tool_item);
      layoutNameIds.put("layout/tool_pack_item_0", R.layout.tool_pack_item);
      layoutNameIds.put("layout/tools_items_fixed_0", R.layout.tools_items_fixed);
      layoutNameIds.put("layout/video_activitiy_0", R.layout.video_activitiy);
      layoutNameIds.put("layout/wellbeing_score_card_0", R.layout.wellbeing_score_card);
      layoutNameIds.put("layout/wellbeing_score_component_0", R.layout.wellbeing_score_component);
    }
  }
  /**
   * Names for binding variable ids 0 to 40, read by convertBrIdToString; the ids are dense, with
   * no gaps.
   */
  public static class BrIdNames {
    /**
     * 41 is both the initial capacity and the number of entries, for ids 0 through 40.
     */
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(41);

    static {
      // Id 0 is a real key here, named "_all", unlike INTERNAL_LAYOUT_ID_LOOKUP, where a result of
      // 0 means not found.
      brIdStrings.put(0, "_all");
      brIdStrings.put(1, "adapter");
      brIdStrings.put(2, "baseModel");
      brIdStrings.put(3, "cardItem");
      brIdStrings.put(4, "content");
      brIdStrings.put(5, "date");
      brIdStrings.put(6, "description");
      brIdStrings.put(7, "dialog");
      brIdStrings.put(8, "emptyView");
      brIdStrings.put(9, "header");
      brIdStrings.put(10, "hideButton");
      brIdStrings.put(11, "hideTag");
      brIdStrings.put(12, "homeFragment");
      brIdStrings.put(13, "icon");
      brIdStrings.put(14, "image");
      brIdStrings.put(15, "imageUrl");
      brIdStrings.put(16, "isFavorite");
      brIdStrings.put(17, "isImage");
      brIdStrings.put(18, "journeyAdapter");
      brIdStrings.put(19, "journeyFragment");
      brIdStrings.put(20, "mainAdapter");
      brIdStrings.put(21, "mode");
      brIdStrings.put(22, "model");
      brIdStrings.put(23, "monthDay");
      brIdStrings.put(24, "nickName");
      brIdStrings.put(25, "onBoardingScreen");
      brIdStrings.put(26, "onboarding");
      brIdStrings.put(27, "position");
      brIdStrings.put(28, "resumeSession");
      brIdStrings.put(29, "socialProof");
      brIdStrings.put(30, "sosAdapter");
      brIdStrings.put(31, "termsAdapter");
      brIdStrings.put(32, "text");
      brIdStrings.put(33, "title");
      brIdStrings.put(34, "todoModel");
      brIdStrings.put(35, "tool");
      brIdStrings.put(36, "elreVoMModel");
      brIdStrings.put(37, "unreadCount");
      brIdStrings.put(38, "view");
      brIdStrings.put(39, "viewHolder");
      // Last entry at id 40; an id added above 40 needs a put here, or convertBrIdToString returns
      // null for it.
      brIdStrings.put(40, "viewModel");
    }
  }
}
