/*
 * Turns a layout resource id and an inflated, tagged view into the binding object for that layout,
 * using a table that gives each of 154 layouts a code from 1 to 154. The static initializer fills
 * layoutIdToCode once. b then looks up the code, rejects a view with no tag, and routes by blocks
 * of 50: codes 1–50 go to createBindingGroupOne, 51–100 go to createBindingGroupTwo, and b builds
 * 101–154 itself. Every case compares the view's tag with the layout's own "layout/<name>_0"
 * string and throws IllegalArgumentException on any other value. Most cases hand the view to a
 * one-argument binding constructor; the others read child views from the array returned by
 * ViewDataBinding.k and set flags and tags by hand before calling i(), or wrap the view in a
 * one-element array. c covers the three array-based layouts, and collectDependencies supplies two
 * further mappers.
 */
package com.ixrania.condeco;

import app.databinding.ActionButtonsBinding;
import app.databinding.ActionItemBinding;
import app.databinding.AppBarBinding;
import app.databinding.AttendanceItemBinding;
import app.databinding.AvatarItemBinding;
import app.databinding.BookingCardBinding;
import app.databinding.BookingContentBinding;
import app.databinding.BookingDetailBinding;
import app.databinding.BookingItemBinding;
import app.databinding.BookingItemBinding2;
import app.databinding.BookingItemBinding3;
import app.databinding.BookingListBinding;
import app.databinding.BookingRecordItemBinding;
import app.databinding.BookingSummaryBinding;
import databinding.BookingSummaryBinding2;
import app.databinding.BookingsAllFragmentBinding;
import app.databinding.ButtonBarAltBindingImpl;
import app.databinding.ButtonBarBinding;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.ButtonListBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.ButtonRowBinding3;
import app.databinding.ButtonRowBinding4;
import app.databinding.CardBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBinding2;
import app.databinding.CardItemBindingImpl;
import app.databinding.CardScrollBinding;
import app.databinding.CellOptionEditBinding;
import app.databinding.CheckInItemBinding;
import app.databinding.ClickableRowBinding;
import app.databinding.ClickableTextBinding2;
import app.databinding.ColleagueBookingItemBinding;
import app.databinding.ColorBarBindingImpl;
import app.databinding.ConstraintTextBinding;
import app.databinding.ContentFooterBinding;
import app.databinding.CoordinatorBindingImpl;
import app.databinding.DayCellBinding;
import app.databinding.DeskInfoBinding;
import app.databinding.DeskSlotBinding;
import app.databinding.DetailCardBinding;
import app.databinding.DetailRowsBinding;
import app.databinding.DetailScreenContentBinding;
import app.databinding.DetailScrollBinding;
import app.databinding.DialogActionsBinding;
import app.databinding.DialogTwoButtonDetailBinding;
import app.databinding.EditBookingOptionsBinding;
import app.databinding.EditFieldBinding;
import app.databinding.EditTextBinding;
import app.databinding.EmptyFrameBinding;
import app.databinding.FloorPlanBinding;
import app.databinding.FooterBinding;
import app.databinding.FormBinding2;
import app.databinding.FormBinding4;
import app.databinding.FrameBinding4;
import app.databinding.FrameRecyclerBinding;
import app.databinding.GuidelineBinding;
import databinding.GuidelineBinding2;
import app.databinding.HeaderBinding;
import app.databinding.HeaderPagerBindingImpl;
import app.databinding.IconLabelBinding;
import app.databinding.IconRowBinding;
import app.databinding.IconTextRowBinding;
import app.databinding.ImageBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ImageCardBindingImpl;
import app.databinding.ImageDetailBinding;
import app.databinding.ImageRowBinding;
import app.databinding.ImageRowBinding2;
import app.databinding.ImageTextBinding3;
import app.databinding.ImageViewerBindingImpl;
import databinding.ImageViewerBindingImpl2;
import app.databinding.ProgressButtonBinding;
import app.databinding.InfoPanelBinding;
import app.databinding.ItemBinding;
import app.databinding.ItemCardBindingImpl;
import app.databinding.ItemDetailBinding2;
import app.databinding.ItemListBinding;
import app.databinding.LabelBinding;
import app.databinding.LinearListBinding2;
import app.databinding.ListPanelBinding;
import app.databinding.ListRowBinding;
import app.databinding.ListRowBinding2;
import app.databinding.LoadingIndicatorBinding;
import app.databinding.LoadingTextBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.MainBinding;
import app.databinding.MainFragmentBinding;
import app.databinding.MainScreenBindingImpl;
import app.databinding.MemberItemBinding;
import app.databinding.MonthTitleBinding;
import app.databinding.NamedItemBinding;
import app.databinding.NestedScrollBinding;
import app.databinding.LayoutOnlyBindingImpl;
import app.databinding.OptionItemBinding;
import app.databinding.OptionItemBinding2;
import app.databinding.OptionRowBindingImpl;
import app.databinding.OptionsListBinding;
import app.databinding.OptionsScrollBindingImpl;
import app.databinding.PanelBinding;
import app.databinding.PanelBinding2;
import app.databinding.PlainBindingImpl;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.ProfileMenuBinding;
import app.databinding.ProgressActionBinding;
import app.databinding.ProgressButtonFormBinding;
import app.databinding.ProgressListBinding;
import app.databinding.ProgressOnlyBindingImpl;
import databinding.ProgressViewBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RefreshBinding;
import app.databinding.RefreshListBindingImpl;
import app.databinding.ReservationItemBinding;
import app.databinding.ReserveWorkspacesBinding;
import app.databinding.ScrollDetailBinding;
import app.databinding.SearchFormBinding;
import app.databinding.SearchListBindingImpl;
import app.databinding.SearchRowBinding;
import app.databinding.SearchScreenBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.SignUpFormBinding;
import app.databinding.SimpleLabelBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SliderLayoutBinding;
import app.databinding.SpaceToMeetBinding;
import app.databinding.ItemSummaryBindingImpl;
import app.databinding.SurfaceScreenBindingImpl;
import app.databinding.SwitchRowBindingImpl;
import app.databinding.TabCardBinding;
import app.databinding.TabPagerBinding4;
import app.databinding.TabPagerContentBinding;
import app.databinding.TabPagerIncludeBinding;
import app.databinding.TabPagerLayoutBinding;
import app.databinding.TabbedScrollBinding;
import app.databinding.NorteVexDetailsBinding;
import databinding.TeamDayDetailsIncludeBinding;
import databinding.TeamDayMainBinding;
import app.databinding.TeamInvitationRowBinding;
import app.databinding.TeamMemberItemBinding;
import databinding.TeamsAttendeesBinding;
import app.databinding.TextRowDetailBinding;
import app.databinding.TimeSlotFragmentBinding;
import app.databinding.TitleTextBinding;
import databinding.TodayContainerBinding;
import app.databinding.ToggleItemBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.UserNameBindingImpl;
import app.databinding.VideoBinding2;
import app.databinding.ViewOptionsBinding;
import app.databinding.WebViewBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixrania.condeco.widget.TabLayoutWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.s_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance fields. The code table and both group builders are static, so every instance
 * of this mapper reads the same layoutIdToCode and builds bindings the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes run from 1 to 154 without gaps, one per layout. b routes on (code - 1) / 50, so a
     * constant's value decides which method builds its binding: 1–50 go to createBindingGroupOne,
     * 51–100 to createBindingGroupTwo, 101–150 to the third block inside b and 151–154 to the
     * fourth. Renumbering or inserting a code means moving its case into the matching switch, as
     * well as changing the put in the static block.
     */
    private static final int LAYOUT_AUTOCHECKINOPTION = 1;
    private static final int LAYOUT_AVLLOCADERVIEW = 2;
    private static final int LAYOUT_BOOKDESKLAYOUT = 3;
    private static final int LAYOUT_BOOKINGCELLLAYOUT = 4;
    private static final int LAYOUT_BOOKINGDATESVIEWCONTAINER = 5;
    private static final int LAYOUT_BOOKINGLISTBOTTOMSHEET = 6;
    private static final int LAYOUT_CALENDARDAYLEGEND = 7;
    private static final int LAYOUT_CALENDERDAYVIEW = 8;
    private static final int LAYOUT_CARDDESKONFLOOR = 9;
    private static final int LAYOUT_CELLATTRIBUTESCHOICE = 10;
    private static final int LAYOUT_CELLBOOKINGRTO = 11;
    private static final int LAYOUT_CELLCALENDARALLDAY = 12;
    private static final int LAYOUT_CELLCALENDARDAY = 13;
    private static final int LAYOUT_CELLCALENDARDAYVIEW = 14;
    private static final int LAYOUT_CELLCALENDARMONTHHEADER = 15;
    private static final int LAYOUT_CELLCALENDARWEEKDAYS = 16;
    private static final int LAYOUT_CELLCOLLEAGUE = 17;
    private static final int LAYOUT_CELLCOLLEAGUEBOOKING = 18;
    private static final int LAYOUT_CELLCOLLEAGUESCHEDULE = 19;
    private static final int LAYOUT_CELLCOLLEGUEBOOKING = 20;
    private static final int LAYOUT_CELLDAYBOOKING = 21;
    private static final int LAYOUT_CELLDAYREQUEST = 22;
    private static final int LAYOUT_CELLDESKONFLOOR = 23;
    private static final int LAYOUT_CELLDLGLISTITEM = 24;
    private static final int LAYOUT_CELLFLOORSELECTION = 25;
    private static final int LAYOUT_CELLGROUP = 26;
    private static final int LAYOUT_CELLHEADER = 27;
    private static final int LAYOUT_CELLLINE = 28;
    private static final int LAYOUT_CELLLISTBOOKING = 29;
    private static final int LAYOUT_CELLLISTTEXT = 30;
    private static final int LAYOUT_CELLLOADINGFAILED = 31;
    private static final int LAYOUT_CELLMEMBER = 32;
    private static final int LAYOUT_CELLMEMBEREXPANDED = 33;
    private static final int LAYOUT_CELLNOTINOFFICE = 34;
    private static final int LAYOUT_CELLOPTION = 35;
    private static final int LAYOUT_CELLOPTIONEDIT = 36;
    private static final int LAYOUT_CELLOPTIONEDITABLE = 37;
    private static final int LAYOUT_CELLPROFILESECTION = 38;
    private static final int LAYOUT_CELLSEARCHCRITERIA = 39;
    private static final int LAYOUT_CELLSEARCHROOM = 40;
    private static final int LAYOUT_CELLSECTION = 41;
    private static final int LAYOUT_CELLSECTIONSEARCHRESULT = 42;
    private static final int LAYOUT_CELLSELECTIONCHOICE = 43;
    private static final int LAYOUT_CELLTEAM = 44;
    private static final int LAYOUT_CELLTEAMDAYATTENDEESTATUS = 45;
    private static final int LAYOUT_CELLTEAMDAYDESKS = 46;
    private static final int LAYOUT_CELLTEAMMEMBER = 47;
    private static final int LAYOUT_CELLTEAMDAYATTENDEE = 48;
    private static final int LAYOUT_CELLWSSECTION = 49;
    /**
     * Code 50 is the last code handled by createBindingGroupOne: integer division gives (50 - 1) /
     * 50 = 0.
     */
    private static final int LAYOUT_CELLWSSELECTIONCHOICE = 50;
    /**
     * First code of createBindingGroupTwo: (51 - 1) / 50 = 1, so b sends it to the second group
     * method rather than the first.
     */
    private static final int LAYOUT_FLOORPLANBOTTOMSHEET = 51;
    private static final int LAYOUT_FRAGMENTACTIONDIALOGUE = 52;
    private static final int LAYOUT_FRAGMENTACTIONDIALOGUEROUNDED = 53;
    private static final int LAYOUT_FRAGMENTAPPICONDIALOGUE = 54;
    private static final int LAYOUT_FRAGMENTAPPINPUTDIALOGUE = 55;
    private static final int LAYOUT_FRAGMENTAPPMEETINGTITLEDIALOGUE = 56;
    private static final int LAYOUT_FRAGMENTAUTOCHECKIN = 57;
    private static final int LAYOUT_FRAGMENTBOOKCOLLEAGUEDIALOG = 58;
    private static final int LAYOUT_FRAGMENTBOOKDESKOPTIONS = 59;
    private static final int LAYOUT_FRAGMENTBOOKINGCONFIRMED = 60;
    private static final int LAYOUT_FRAGMENTBOOKINGS = 61;
    private static final int LAYOUT_FRAGMENTBOOKINGSALL = 62;
    private static final int LAYOUT_FRAGMENTBOOKINGSDAY = 63;
    private static final int LAYOUT_FRAGMENTBOOKINGSLIST = 64;
    private static final int LAYOUT_FRAGMENTBOOKINGSMONTHLY = 65;
    private static final int LAYOUT_FRAGMENTBOOKINGSTODAY = 66;
    private static final int LAYOUT_FRAGMENTBOTTOMSHEETBOOKINGLIST = 67;
    private static final int LAYOUT_FRAGMENTCALENDAR = 68;
    private static final int LAYOUT_FRAGMENTCAMERAPERMISSIONDIALOG = 69;
    private static final int LAYOUT_FRAGMENTCOLLEAGUE = 70;
    private static final int LAYOUT_FRAGMENTCREATEBOOKING = 71;
    private static final int LAYOUT_FRAGMENTDELETEBOOKINGDIALOG = 72;
    private static final int LAYOUT_FRAGMENTDESKSEARCHCONTAINER = 73;
    private static final int LAYOUT_FRAGMENTDESKSETTINGS = 74;
    private static final int LAYOUT_FRAGMENTDESKSLIST = 75;
    private static final int LAYOUT_FRAGMENTDIALOGUECERTIFICATION = 76;
    private static final int LAYOUT_FRAGMENTDIALOGUECERTIFICATIONDISAGREE = 77;
    private static final int LAYOUT_FRAGMENTDIALOGUESINGLECHOICE = 78;
    private static final int LAYOUT_FRAGMENTFINDCOLLEAGUETOBOOKFOR = 79;
    private static final int LAYOUT_FRAGMENTFINDCOLLEAGUES = 80;
    private static final int LAYOUT_FRAGMENTFLOORPLAN = 81;
    private static final int LAYOUT_FRAGMENTIMAGE = 82;
    private static final int LAYOUT_FRAGMENTLAYOUTDESKPLAN = 83;
    private static final int LAYOUT_FRAGMENTLISTDIALOGUE = 84;
    private static final int LAYOUT_FRAGMENTLISTFAVOURITES = 85;
    private static final int LAYOUT_FRAGMENTLISTROOMS = 86;
    private static final int LAYOUT_FRAGMENTLOCATIONSETTINGSDIALOG = 87;
    private static final int LAYOUT_FRAGMENTLOGIN = 88;
    private static final int LAYOUT_FRAGMENTMSGDIALOGUE = 89;
    private static final int LAYOUT_FRAGMENTNOBOOKINGS = 90;
    private static final int LAYOUT_FRAGMENTQRSCANNER = 91;
    private static final int LAYOUT_FRAGMENTQRSCANNERPERMISSION = 92;
    private static final int LAYOUT_FRAGMENTROOMAVAILABILITIES = 93;
    private static final int LAYOUT_FRAGMENTROOMAVAILABILITY = 94;
    private static final int LAYOUT_FRAGMENTSETTINGS = 95;
    private static final int LAYOUT_FRAGMENTSTATUSDIALOG = 96;
    private static final int LAYOUT_FRAGMENTTEAMDAYDETAILLAYOUT = 97;
    private static final int LAYOUT_FRAGMENTTITLEDESCRIPTION = 98;
    private static final int LAYOUT_FRAGMENTTODAYNOBOOKINGS = 99;
    /**
     * Last code of createBindingGroupTwo: 99 / 50 = 1.
     */
    private static final int LAYOUT_FRAGMENTTODAYVIEW = 100;
    /**
     * First code built inline in b: (101 - 1) / 50 = 2, which selects the third block of b's outer
     * switch.
     */
    private static final int LAYOUT_FRAGMENTUNSUPPORTEDDIALOG = 101;
    private static final int LAYOUT_FRAGMENTVIEWEDITBOOKING = 102;
    private static final int LAYOUT_FRAGMENTWHOISINPLAN = 103;
    private static final int LAYOUT_FRAGMENTWSTYPE = 104;
    private static final int LAYOUT_HEADER = 105;
    private static final int LAYOUT_HEADERITEM = 106;
    private static final int LAYOUT_LAYOUTFLOOR = 107;
    private static final int LAYOUT_NOPERSONALSPACEDIALOG = 108;
    private static final int LAYOUT_PROGRESSBUTTON = 109;
    private static final int LAYOUT_ROOMBESTMATCHDIALOG = 110;
    private static final int LAYOUT_SPLASHOVERLAY = 111;
    private static final int LAYOUT_TEAMSCONTAINER = 112;
    private static final int LAYOUT_TEAMSRECYCLERVIEW = 113;
    private static final int LAYOUT_VIEWATTRIBUTES = 114;
    private static final int LAYOUT_VIEWBOOKINGCONTAINER = 115;
    private static final int LAYOUT_VIEWBOOKINGDETAILS = 116;
    private static final int LAYOUT_VIEWBOTTOMSEARCHWORKSPACECARD = 117;
    private static final int LAYOUT_VIEWBOTTOMWORKSPACECARD = 118;
    private static final int LAYOUT_VIEWCOLLEAGUESSCHEDULE = 119;
    private static final int LAYOUT_VIEWCREATEBOOKING = 120;
    private static final int LAYOUT_VIEWDESKSERVER = 121;
    private static final int LAYOUT_VIEWEDITBOOKING = 122;
    private static final int LAYOUT_VIEWEDITSETTINGS = 123;
    private static final int LAYOUT_VIEWEMAILSENTCONFIRMATION = 124;
    private static final int LAYOUT_VIEWENABLECAMERASETTINGS = 125;
    private static final int LAYOUT_VIEWENTEREMAIL = 126;
    private static final int LAYOUT_VIEWFINDWORKSPACE = 127;
    private static final int LAYOUT_VIEWHELP = 128;
    private static final int LAYOUT_VIEWLOGIN = 129;
    private static final int LAYOUT_VIEWMAINCONTAINER = 130;
    private static final int LAYOUT_VIEWMAINTABS = 131;
    private static final int LAYOUT_VIEWMEDIACONTAINER = 132;
    private static final int LAYOUT_VIEWMEETINGSPACEOPTIONS = 133;
    private static final int LAYOUT_VIEWNORESULT = 134;
    private static final int LAYOUT_VIEWNOTEAM = 135;
    private static final int LAYOUT_VIEWOPTION = 136;
    private static final int LAYOUT_VIEWOPTIONEDIT = 137;
    private static final int LAYOUT_VIEWPROGRESS = 138;
    private static final int LAYOUT_VIEWQRCODESCANNER = 139;
    private static final int LAYOUT_VIEWRECYCLER = 140;
    private static final int LAYOUT_VIEWRESERVEWORKSPACES = 141;
    private static final int LAYOUT_VIEWROOMDETAIL = 142;
    private static final int LAYOUT_VIEWROOMINFO = 143;
    private static final int LAYOUT_VIEWROOMSTABPAGER = 144;
    private static final int LAYOUT_VIEWSENDINVITES = 145;
    private static final int LAYOUT_VIEWSETTINGSOPTION = 146;
    private static final int LAYOUT_VIEWSPACETOMEET = 147;
    private static final int LAYOUT_VIEWSUBSAMPLEDIMAGE = 148;
    private static final int LAYOUT_VIEWTABPAGER = 149;
    /**
     * Last code of the third block: 149 / 50 = 2.
     */
    private static final int LAYOUT_VIEWTEAMDAYDETAILS = 150;
    /**
     * First code of the fourth block: 150 / 50 = 3. This block also holds codes 152, 153 and 154.
     */
    private static final int LAYOUT_VIEWTEAMDAYMAINCONTAINER = 151;
    private static final int LAYOUT_VIEWTEAMSATTENDEESOPTIONS = 152;
    private static final int LAYOUT_VIEWTODAYCONTAINER = 153;
    private static final int LAYOUT_WEBVIEWOVERLAY = 154;

    /**
     * Maps each R.layout id to its code, with room for 154 entries, the exact number of puts
     * below. Lookups go through SparseIntArray.get, which yields 0 for a key that was never put.
     * No code here is 0, so b and c treat a 0 result as a layout this mapper does not know.
     * Because the field is static, one table serves every instance.
     */
    public static final SparseIntArray layoutIdToCode = new SparseIntArray(154);

    static {
        // Runs once, when the class is initialized, so the table is complete before b or c can
        // read it. Each put pairs a layout id with the literal value of its LAYOUT_ constant, so
        // the literal and the constant must stay equal or the switch cases for that layout will
        // not be reached.
        layoutIdToCode.put(R.layout.auto_check_in_option, 1);
        layoutIdToCode.put(R.layout.avl_locader_view, 2);
        layoutIdToCode.put(R.layout.book_desk_layout, 3);
        layoutIdToCode.put(R.layout.booking_cell_layout, 4);
        layoutIdToCode.put(R.layout.booking_dates_view_container, 5);
        layoutIdToCode.put(R.layout.booking_list_bottom_sheet, 6);
        layoutIdToCode.put(R.layout.calendar_day_legend, 7);
        layoutIdToCode.put(R.layout.calender_day_view, 8);
        layoutIdToCode.put(R.layout.card_desk_on_floor, 9);
        layoutIdToCode.put(R.layout.cell_attributes_choice, 10);
        layoutIdToCode.put(R.layout.cell_booking_rto, 11);
        layoutIdToCode.put(R.layout.cell_calendar_all_day, 12);
        layoutIdToCode.put(R.layout.cell_calendar_day, 13);
        layoutIdToCode.put(R.layout.cell_calendar_day_view, 14);
        layoutIdToCode.put(R.layout.cell_calendar_month_header, 15);
        layoutIdToCode.put(R.layout.cell_calendar_weekdays, 16);
        layoutIdToCode.put(R.layout.cell_colleague, 17);
        layoutIdToCode.put(R.layout.cell_colleague_booking, 18);
        layoutIdToCode.put(R.layout.cell_colleague_schedule, 19);
        layoutIdToCode.put(R.layout.cell_collegue_booking, 20);
        layoutIdToCode.put(R.layout.cell_day_booking, 21);
        layoutIdToCode.put(R.layout.cell_day_request, 22);
        layoutIdToCode.put(R.layout.cell_desk_on_floor, 23);
        layoutIdToCode.put(R.layout.cell_dlg_list_item, 24);
        layoutIdToCode.put(R.layout.cell_floor_selection, 25);
        layoutIdToCode.put(R.layout.cell_group, 26);
        layoutIdToCode.put(R.layout.cell_header, 27);
        layoutIdToCode.put(R.layout.cell_line, 28);
        layoutIdToCode.put(R.layout.cell_list_booking, 29);
        layoutIdToCode.put(R.layout.cell_list_text, 30);
        layoutIdToCode.put(R.layout.cell_loading_failed, 31);
        layoutIdToCode.put(R.layout.cell_member, 32);
        layoutIdToCode.put(R.layout.cell_member_expanded, 33);
        layoutIdToCode.put(R.layout.cell_not_in_office, 34);
        layoutIdToCode.put(R.layout.cell_option, 35);
        layoutIdToCode.put(R.layout.cell_option_edit, 36);
        layoutIdToCode.put(R.layout.cell_option_editable, 37);
        layoutIdToCode.put(R.layout.cell_profile_section, 38);
        layoutIdToCode.put(R.layout.cell_search_criteria, 39);
        layoutIdToCode.put(R.layout.cell_search_room, 40);
        layoutIdToCode.put(R.layout.cell_section, 41);
        layoutIdToCode.put(R.layout.cell_section_search_result, 42);
        layoutIdToCode.put(R.layout.cell_selection_choice, 43);
        layoutIdToCode.put(R.layout.cell_team, 44);
        layoutIdToCode.put(R.layout.cell_team_day_attendee_status, 45);
        layoutIdToCode.put(R.layout.cell_team_day_desks, 46);
        layoutIdToCode.put(R.layout.cell_team_member, 47);
        // The layout cell_nortevex_attendee is given code 48, the value of
        // LAYOUT_CELLTEAMDAYATTENDEE. Case 48 accordingly checks for the tag
        // "layout/cell_nortevex_attendee_0".
        layoutIdToCode.put(R.layout.cell_nortevex_attendee, 48);
        layoutIdToCode.put(R.layout.cell_ws_section, 49);
        layoutIdToCode.put(R.layout.cell_ws_selection_choice, 50);
        layoutIdToCode.put(R.layout.floor_plan_bottom_sheet, 51);
        layoutIdToCode.put(R.layout.fragment_action_dialogue, 52);
        layoutIdToCode.put(R.layout.fragment_action_dialogue_rounded, 53);
        layoutIdToCode.put(R.layout.fragment_app_icon_dialogue, 54);
        layoutIdToCode.put(R.layout.fragment_app_input_dialogue, 55);
        layoutIdToCode.put(R.layout.fragment_app_meeting_title_dialogue, 56);
        layoutIdToCode.put(R.layout.fragment_auto_check_in, 57);
        layoutIdToCode.put(R.layout.fragment_book_colleague_dialog, 58);
        layoutIdToCode.put(R.layout.fragment_book_desk_options, 59);
        layoutIdToCode.put(R.layout.fragment_booking_confirmed, 60);
        layoutIdToCode.put(R.layout.fragment_bookings, 61);
        layoutIdToCode.put(R.layout.fragment_bookings_all, 62);
        layoutIdToCode.put(R.layout.fragment_bookings_day, 63);
        layoutIdToCode.put(R.layout.fragment_bookings_list, 64);
        layoutIdToCode.put(R.layout.fragment_bookings_monthly, 65);
        layoutIdToCode.put(R.layout.fragment_bookings_today, 66);
        layoutIdToCode.put(R.layout.fragment_bottom_sheet_booking_list, 67);
        layoutIdToCode.put(R.layout.fragment_calendar, 68);
        layoutIdToCode.put(R.layout.fragment_camera_permission_dialog, 69);
        layoutIdToCode.put(R.layout.fragment_colleague, 70);
        layoutIdToCode.put(R.layout.fragment_create_booking, 71);
        layoutIdToCode.put(R.layout.fragment_delete_booking_dialog, 72);
        layoutIdToCode.put(R.layout.fragment_desk_search_container, 73);
        layoutIdToCode.put(R.layout.fragment_desk_settings, 74);
        layoutIdToCode.put(R.layout.fragment_desks_list, 75);
        layoutIdToCode.put(R.layout.fragment_dialogue_certification, 76);
        layoutIdToCode.put(R.layout.fragment_dialogue_certification_disagree, 77);
        layoutIdToCode.put(R.layout.fragment_dialogue_single_choice, 78);
        layoutIdToCode.put(R.layout.fragment_find_colleague_to_book_for, 79);
        layoutIdToCode.put(R.layout.fragment_find_colleagues, 80);
        layoutIdToCode.put(R.layout.fragment_floor_plan, 81);
        layoutIdToCode.put(R.layout.fragment_image, 82);
        layoutIdToCode.put(R.layout.fragment_layout_desk_plan, 83);
        layoutIdToCode.put(R.layout.fragment_list_dialogue, 84);
        layoutIdToCode.put(R.layout.fragment_list_favourites, 85);
        layoutIdToCode.put(R.layout.fragment_list_rooms, 86);
        layoutIdToCode.put(R.layout.fragment_location_settings_dialog, 87);
        layoutIdToCode.put(R.layout.fragment_login, 88);
        layoutIdToCode.put(R.layout.fragment_msg_dialogue, 89);
        layoutIdToCode.put(R.layout.fragment_no_bookings, 90);
        layoutIdToCode.put(R.layout.fragment_qr_scanner, 91);
        layoutIdToCode.put(R.layout.fragment_qr_scanner_permission, 92);
        layoutIdToCode.put(R.layout.fragment_room_availabilities, 93);
        layoutIdToCode.put(R.layout.fragment_room_availability, 94);
        layoutIdToCode.put(R.layout.fragment_settings, 95);
        layoutIdToCode.put(R.layout.fragment_status_dialog, 96);
        layoutIdToCode.put(R.layout.fragment_team_day_detail_layout, 97);
        layoutIdToCode.put(R.layout.fragment_title_description, 98);
        layoutIdToCode.put(R.layout.fragment_today_no_bookings, 99);
        layoutIdToCode.put(R.layout.fragment_today_view, 100);
        layoutIdToCode.put(R.layout.fragment_unsupported_dialog, 101);
        layoutIdToCode.put(R.layout.fragment_view_edit_booking, 102);
        layoutIdToCode.put(R.layout.fragment_who_is_in_plan, 103);
        layoutIdToCode.put(R.layout.fragment_ws_type, 104);
        // This one put uses the constant LAYOUT_HEADER, whose value is 105, instead of a literal;
        // the entry stored is the same either way.
        layoutIdToCode.put(R.layout.header, LAYOUT_HEADER);
        layoutIdToCode.put(R.layout.header_item, 106);
        layoutIdToCode.put(R.layout.layout_floor, 107);
        layoutIdToCode.put(R.layout.no_personal_space_dialog, 108);
        layoutIdToCode.put(R.layout.progress_button, 109);
        layoutIdToCode.put(R.layout.room_best_match_dialog, 110);
        layoutIdToCode.put(R.layout.splash_overlay, 111);
        layoutIdToCode.put(R.layout.teams_container, 112);
        layoutIdToCode.put(R.layout.teams_recycler_view, 113);
        layoutIdToCode.put(R.layout.view_attributes, 114);
        layoutIdToCode.put(R.layout.view_booking_container, 115);
        layoutIdToCode.put(R.layout.view_booking_details, 116);
        layoutIdToCode.put(R.layout.view_bottom_search_workspace_card, 117);
        layoutIdToCode.put(R.layout.view_bottom_workspace_card, 118);
        layoutIdToCode.put(R.layout.view_colleagues_schedule, 119);
        layoutIdToCode.put(R.layout.view_create_booking, 120);
        layoutIdToCode.put(R.layout.view_desk_server, 121);
        layoutIdToCode.put(R.layout.view_edit_booking, 122);
        layoutIdToCode.put(R.layout.view_edit_settings, 123);
        layoutIdToCode.put(R.layout.view_email_sent_confirmation, 124);
        layoutIdToCode.put(R.layout.view_enable_camera_settings, 125);
        layoutIdToCode.put(R.layout.view_enter_email, 126);
        layoutIdToCode.put(R.layout.view_find_workspace, 127);
        layoutIdToCode.put(R.layout.view_help, 128);
        layoutIdToCode.put(R.layout.view_login, 129);
        layoutIdToCode.put(R.layout.view_main_container, 130);
        layoutIdToCode.put(R.layout.view_main_tabs, 131);
        layoutIdToCode.put(R.layout.view_media_container, 132);
        layoutIdToCode.put(R.layout.view_meeting_space_options, 133);
        layoutIdToCode.put(R.layout.view_no_result, 134);
        layoutIdToCode.put(R.layout.view_no_team, 135);
        layoutIdToCode.put(R.layout.view_option, 136);
        layoutIdToCode.put(R.layout.view_option_edit, 137);
        layoutIdToCode.put(R.layout.view_progress, 138);
        layoutIdToCode.put(R.layout.view_qr_code_scanner, 139);
        layoutIdToCode.put(R.layout.view_recycler, 140);
        layoutIdToCode.put(R.layout.view_reserve_workspaces, 141);
        layoutIdToCode.put(R.layout.view_room_detail, 142);
        layoutIdToCode.put(R.layout.view_room_info, 143);
        layoutIdToCode.put(R.layout.view_rooms_tab_pager, 144);
        layoutIdToCode.put(R.layout.view_send_invites, 145);
        layoutIdToCode.put(R.layout.view_settings_option, 146);
        layoutIdToCode.put(R.layout.view_space_to_meet, 147);
        layoutIdToCode.put(R.layout.view_subsampled_image, 148);
        layoutIdToCode.put(R.layout.view_tab_pager, 149);
        layoutIdToCode.put(R.layout.view_team_day_details, 150);
        layoutIdToCode.put(R.layout.view_team_day_main_container, 151);
        layoutIdToCode.put(R.layout.view_teams_attendees_options, 152);
        layoutIdToCode.put(R.layout.view_today_container, 153);
        // 154 is the highest code: (154 - 1) / 50 = 3, so a view for this layout is built in the
        // last block of b.
        layoutIdToCode.put(R.layout.webview_overlay, 154);
    }

    /**
     * Builds the binding for codes 1 to 50. With a matching tag it returns a new binding. With any
     * other tag for a code in that range it throws IllegalArgumentException. A code outside 1–50
     * matches no case and yields null. b calls this method only after a positive lookup and a
     * non-null tag, but the method is public and static, so direct callers must supply both
     * themselves.
     */
    public static ViewDataBinding createBindingGroupOne(View view, int code, Object tag) {
        switch (code) {
            case LAYOUT_AUTOCHECKINOPTION: {
                // The string literal is the receiver of equals. A tag of another type, or one
                // naming another layout, therefore just fails the test and reaches the throw
                // below; it cannot cause a NullPointerException here.
                if ("layout/auto_check_in_option_0".equals(tag)) {
                    Object viewIds = SwitchRowBindingImpl.sViewsWithIds;
                    // k receives the view, the count 4, null and this class's id map, and the
                    // returned array is read by index below. In every hand-built case in this
                    // file, the count passed to k is one more than the highest index read
                    // afterwards; here that index is 3.
                    Object[] boundViews = ViewDataBinding.k(view, 4, null, SwitchRowBindingImpl.sViewsWithIds);
                    // Each cast is checked at runtime, so the element at every index read here
                    // must have the declared type, or a ClassCastException ends the call. The
                    // local names do not follow index order: the switch is at 2, the first text at
                    // 1 and the second text at 3.
                    SwitchMaterial switchView = (SwitchMaterial) boundViews[2];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    TextView secondText = (TextView) boundViews[3];
                    TextView firstText = (TextView) boundViews[1];
                    // After the leading null and the view, the constructor takes the switch, the
                    // root layout and the text from index 1, in the constructor's own order rather
                    // than the array's.
                    SwitchRowBindingImpl binding = new SwitchRowBindingImpl(null, view, switchView, rootLayout, firstText);
                    // -1L has all 64 bits set, so no bit of the flag word starts clear. The flag
                    // field has different names across the binding classes in this file
                    // (mDirtyFlags, dirtyFlags, dirtyFlags2, pendingFlags), so a new case must
                    // assign the field of its own class.
                    binding.mDirtyFlags = -1L;
                    // The tag compared above has already been copied into tag, so clearing
                    // rootView's tag at this point cannot change the result of that check.
                    binding.rootView.setTag(null);
                    // setRootTag receives the original view. Every hand-built case in the two
                    // group methods calls setRootTag, while those in b's third block store the
                    // binding with a keyed view.setTag instead.
                    binding.setRootTag(view);
                    // i() is the last call before the return in each hand-built case, after the
                    // flag word and the tags have been set.
                    binding.i();
                    return binding;
                }
                // The message passes through s_2.p together with the received tag, so the
                // exception carries the value that failed the check. The same throw shape closes
                // every case in the file.
                throw new IllegalArgumentException(s_2.p("The tag for auto_check_in_option is invalid. Received: ", tag));
            }
            case LAYOUT_AVLLOCADERVIEW: {
                if ("layout/avl_locader_view_0".equals(tag)) {
                    // From here on, most cases pass the tagged view to a one-argument constructor
                    // and return the result at once; this method does no further setup for them.
                    return new LoadingTextBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for avl_locader_view is invalid. Received: ", tag));
            }
            case LAYOUT_BOOKDESKLAYOUT: {
                if ("layout/book_desk_layout_0".equals(tag)) {
                    return new ViewOptionsBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for book_desk_layout is invalid. Received: ", tag));
            }
            case LAYOUT_BOOKINGCELLLAYOUT: {
                if ("layout/booking_cell_layout_0".equals(tag)) {
                    return new CardItemBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for booking_cell_layout is invalid. Received: ", tag));
            }
            case LAYOUT_BOOKINGDATESVIEWCONTAINER: {
                if ("layout/booking_dates_view_container_0".equals(tag)) {
                    return new FrameBinding4(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for booking_dates_view_container is invalid. Received: ", tag));
            }
            case LAYOUT_BOOKINGLISTBOTTOMSHEET: {
                if ("layout/booking_list_bottom_sheet_0".equals(tag)) {
                    Object viewIds = FrameRecyclerBinding.viewIds;
                    // Three elements are read: the root FrameLayout at 0, the RecyclerView at 1
                    // and the ImageView at 2.
                    Object[] boundViews = ViewDataBinding.k(view, 3, null, FrameRecyclerBinding.viewIds);
                    ImageView imageView = (ImageView) boundViews[2];
                    FrameLayout rootLayout = (FrameLayout) boundViews[0];
                    RecyclerView recyclerView = (RecyclerView) boundViews[1];
                    // After the leading null and the view, the constructor gets the root from
                    // index 0 and the RecyclerView from index 1.
                    FrameRecyclerBinding binding = new FrameRecyclerBinding(null, view, rootLayout, recyclerView);
                    // This class names its flag word dirtyFlags, not mDirtyFlags as in the first
                    // hand-built case.
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for booking_list_bottom_sheet is invalid. Received: ", tag));
            }
            case LAYOUT_CALENDARDAYLEGEND: {
                if ("layout/calendar_day_legend_0".equals(tag)) {
                    Object viewIds = LinearListBinding2.viewIds;
                    // The count of 8 covers the root LinearLayout at index 0 and seven TextViews
                    // at indices 1 through 7.
                    Object[] boundViews = ViewDataBinding.k(view, 8, null, LinearListBinding2.viewIds);
                    LinearLayout rootLayout = (LinearLayout) boundViews[0];
                    TextView firstLabel = (TextView) boundViews[1];
                    TextView secondLabel = (TextView) boundViews[2];
                    TextView thirdLabel = (TextView) boundViews[3];
                    TextView fourthLabel = (TextView) boundViews[4];
                    TextView fifthLabel = (TextView) boundViews[5];
                    TextView sixthLabel = (TextView) boundViews[6];
                    TextView seventhLabel = (TextView) boundViews[7];
                    // Unlike most hand-built cases, this constructor takes the view first, then
                    // the root layout, then null, with no leading null argument.
                    LinearListBinding2 binding = new LinearListBinding2(view, rootLayout, null);
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for calendar_day_legend is invalid. Received: ", tag));
            }
            case LAYOUT_CALENDERDAYVIEW: {
                if ("layout/calender_day_view_0".equals(tag)) {
                    Object viewIds = SliderLayoutBinding.viewIds;
                    // The count of 5 covers the root at 0, a TextView at 1, the Slider at 2 and
                    // two ImageViews at 3 and 4.
                    Object[] boundViews = ViewDataBinding.k(view, 5, null, SliderLayoutBinding.viewIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    TextView textView = (TextView) boundViews[1];
                    ImageView firstIcon = (ImageView) boundViews[3];
                    ImageView secondIcon = (ImageView) boundViews[4];
                    Slider slider = (Slider) boundViews[2];
                    // The Slider from index 2 is passed last, after both icons, so the argument
                    // order again differs from the array order.
                    SliderLayoutBinding binding = new SliderLayoutBinding(null, view, rootLayout, textView, firstIcon, secondIcon, slider);
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for calender_day_view is invalid. Received: ", tag));
            }
            case LAYOUT_CARDDESKONFLOOR: {
                if ("layout/card_desk_on_floor_0".equals(tag)) {
                    return new OptionItemBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for card_desk_on_floor is invalid. Received: ", tag));
            }
            case LAYOUT_CELLATTRIBUTESCHOICE: {
                if ("layout/cell_attributes_choice_0".equals(tag)) {
                    return new ToggleItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_attributes_choice is invalid. Received: ", tag));
            }
            case LAYOUT_CELLBOOKINGRTO: {
                if ("layout/cell_booking_rto_0".equals(tag)) {
                    return new BookingItemBinding3(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_booking_rto is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCALENDARALLDAY: {
                if ("layout/cell_calendar_all_day_0".equals(tag)) {
                    return new DayCellBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_calendar_all_day is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCALENDARDAY: {
                if ("layout/cell_calendar_day_0".equals(tag)) {
                    return new DeskSlotBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_calendar_day is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCALENDARDAYVIEW: {
                if ("layout/cell_calendar_day_view_0".equals(tag)) {
                    return new SimpleLabelBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_calendar_day_view is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCALENDARMONTHHEADER: {
                if ("layout/cell_calendar_month_header_0".equals(tag)) {
                    // With a count of 1 and both later arguments null, k gets no id map. Only
                    // element 0 is read; it is cast to TextView and used as the binding's single
                    // child argument.
                    TextView textView = (TextView) ViewDataBinding.k(view, 1, null, null)[0];
                    // MonthTitleBinding takes the leading null, the view and that TextView, then
                    // follows the usual flag, tag and i() steps.
                    MonthTitleBinding binding = new MonthTitleBinding(null, view, textView);
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_calendar_month_header is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCALENDARWEEKDAYS: {
                if ("layout/cell_calendar_weekdays_0".equals(tag)) {
                    return new DetailRowsBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_calendar_weekdays is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCOLLEAGUE: {
                if ("layout/cell_colleague_0".equals(tag)) {
                    return new NamedItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_colleague is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCOLLEAGUEBOOKING: {
                if ("layout/cell_colleague_booking_0".equals(tag)) {
                    return new CardBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_colleague_booking is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCOLLEAGUESCHEDULE: {
                if ("layout/cell_colleague_schedule_0".equals(tag)) {
                    return new BookingItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_colleague_schedule is invalid. Received: ", tag));
            }
            case LAYOUT_CELLCOLLEGUEBOOKING: {
                if ("layout/cell_collegue_booking_0".equals(tag)) {
                    return new ColleagueBookingItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_collegue_booking is invalid. Received: ", tag));
            }
            case LAYOUT_CELLDAYBOOKING: {
                if ("layout/cell_day_booking_0".equals(tag)) {
                    return new HeaderBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_day_booking is invalid. Received: ", tag));
            }
            case LAYOUT_CELLDAYREQUEST: {
                if ("layout/cell_day_request_0".equals(tag)) {
                    return new FooterBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_day_request is invalid. Received: ", tag));
            }
            case LAYOUT_CELLDESKONFLOOR: {
                if ("layout/cell_desk_on_floor_0".equals(tag)) {
                    return new ItemDetailBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_desk_on_floor is invalid. Received: ", tag));
            }
            case LAYOUT_CELLDLGLISTITEM: {
                if ("layout/cell_dlg_list_item_0".equals(tag)) {
                    // Same one-element pattern as the month header, but ClickableTextBinding2
                    // keeps its flags in mDirtyFlags.
                    TextView textView = (TextView) ViewDataBinding.k(view, 1, null, null)[0];
                    ClickableTextBinding2 binding = new ClickableTextBinding2(null, view, textView);
                    binding.mDirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_dlg_list_item is invalid. Received: ", tag));
            }
            case LAYOUT_CELLFLOORSELECTION: {
                if ("layout/cell_floor_selection_0".equals(tag)) {
                    return new IconTextRowBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_floor_selection is invalid. Received: ", tag));
            }
            case LAYOUT_CELLGROUP: {
                if ("layout/cell_group_0".equals(tag)) {
                    // A third one-element case, this time building UserNameBindingImpl around the
                    // TextView at index 0.
                    TextView textView = (TextView) ViewDataBinding.k(view, 1, null, null)[0];
                    UserNameBindingImpl binding = new UserNameBindingImpl(null, view, textView);
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_group is invalid. Received: ", tag));
            }
            case LAYOUT_CELLHEADER: {
                if ("layout/cell_header_0".equals(tag)) {
                    return new ItemCardBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_header is invalid. Received: ", tag));
            }
            case LAYOUT_CELLLINE: {
                if ("layout/cell_line_0".equals(tag)) {
                    // Element 0 is cast only to View, so any view type at that position passes the
                    // cast.
                    View lineView = (View) ViewDataBinding.k(view, 1, null, null)[0];
                    // Like LinearListBinding2, ColorBarBindingImpl takes the view first and null
                    // last rather than a leading null.
                    ColorBarBindingImpl binding = new ColorBarBindingImpl(view, lineView, null);
                    binding.mDirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_line is invalid. Received: ", tag));
            }
            case LAYOUT_CELLLISTBOOKING: {
                if ("layout/cell_list_booking_0".equals(tag)) {
                    return new BookingCardBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_list_booking is invalid. Received: ", tag));
            }
            case LAYOUT_CELLLISTTEXT: {
                if ("layout/cell_list_text_0".equals(tag)) {
                    return new IconRowBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_list_text is invalid. Received: ", tag));
            }
            case LAYOUT_CELLLOADINGFAILED: {
                if ("layout/cell_loading_failed_0".equals(tag)) {
                    return new LoadingIndicatorBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_loading_failed is invalid. Received: ", tag));
            }
            case LAYOUT_CELLMEMBER: {
                if ("layout/cell_member_0".equals(tag)) {
                    return new BookingRecordItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_member is invalid. Received: ", tag));
            }
            case LAYOUT_CELLMEMBEREXPANDED: {
                if ("layout/cell_member_expanded_0".equals(tag)) {
                    return new MemberItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_member_expanded is invalid. Received: ", tag));
            }
            case LAYOUT_CELLNOTINOFFICE: {
                if ("layout/cell_not_in_office_0".equals(tag)) {
                    return new AttendanceItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_not_in_office is invalid. Received: ", tag));
            }
            case LAYOUT_CELLOPTION: {
                if ("layout/cell_option_0".equals(tag)) {
                    Object viewIds = CardItemBindingImpl.viewIdMap;
                    // Five elements are read: the root ConstraintLayout at 0, a marker View at 1,
                    // TextViews at 2 and 3, and an ImageView at 4.
                    Object[] boundViews = ViewDataBinding.k(view, 5, null, CardItemBindingImpl.viewIdMap);
                    ImageView iconView = (ImageView) boundViews[4];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    TextView firstText = (TextView) boundViews[3];
                    TextView secondText = (TextView) boundViews[2];
                    View markerView = (View) boundViews[1];
                    // The constructor receives the root, the TextView from index 3, the one from
                    // index 2 and the marker from index 1. Unlike cell_option_edit below, it takes
                    // no ImageView argument.
                    CardItemBindingImpl binding = new CardItemBindingImpl(null, view, rootLayout, firstText, secondText, markerView);
                    // This class names its flag word dirtyFlags2.
                    binding.dirtyFlags2 = -1L;
                    binding.rootView.setTag(null);
                    // cell_option and cell_option_edit are the only cases that also clear tags on
                    // child fields (titleText, subtitleText, divider). These fields are read from
                    // the new binding, so each must be non-null by now, or setTag throws
                    // NullPointerException.
                    binding.titleText.setTag(null);
                    binding.subtitleText.setTag(null);
                    binding.divider.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_option is invalid. Received: ", tag));
            }
            case LAYOUT_CELLOPTIONEDIT: {
                if ("layout/cell_option_edit_0".equals(tag)) {
                    Object viewIds = ImageCardBindingImpl.viewIdMap;
                    // The indices have the same five-element shape as cell_option, but are read
                    // through ImageCardBindingImpl's own id map.
                    Object[] boundViews = ViewDataBinding.k(view, 5, null, ImageCardBindingImpl.viewIdMap);
                    ImageView iconView = (ImageView) boundViews[4];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    TextView firstText = (TextView) boundViews[3];
                    TextView secondText = (TextView) boundViews[2];
                    View markerView = (View) boundViews[1];
                    // Here the ImageView from index 4 comes first after the view. It is followed
                    // by the root, the two texts and the marker, in the same order as cell_option.
                    ImageCardBindingImpl binding = new ImageCardBindingImpl(null, view, iconView, rootLayout, firstText, secondText, markerView);
                    // This class uses dirtyFlags for its flag word.
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.titleText.setTag(null);
                    binding.subtitleText.setTag(null);
                    binding.divider.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_option_edit is invalid. Received: ", tag));
            }
            case LAYOUT_CELLOPTIONEDITABLE: {
                if ("layout/cell_option_editable_0".equals(tag)) {
                    return new OptionRowBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_option_editable is invalid. Received: ", tag));
            }
            case LAYOUT_CELLPROFILESECTION: {
                if ("layout/cell_profile_section_0".equals(tag)) {
                    return new ActionItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_profile_section is invalid. Received: ", tag));
            }
            case LAYOUT_CELLSEARCHCRITERIA: {
                if ("layout/cell_search_criteria_0".equals(tag)) {
                    return new TextRowDetailBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_search_criteria is invalid. Received: ", tag));
            }
            case LAYOUT_CELLSEARCHROOM: {
                if ("layout/cell_search_room_0".equals(tag)) {
                    return new ReservationItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_search_room is invalid. Received: ", tag));
            }
            case LAYOUT_CELLSECTION: {
                if ("layout/cell_section_0".equals(tag)) {
                    // One-element case for TitleTextBinding, with flags in mDirtyFlags.
                    TextView textView = (TextView) ViewDataBinding.k(view, 1, null, null)[0];
                    TitleTextBinding binding = new TitleTextBinding(null, view, textView);
                    binding.mDirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_section is invalid. Received: ", tag));
            }
            case LAYOUT_CELLSECTIONSEARCHRESULT: {
                if ("layout/cell_section_search_result_0".equals(tag)) {
                    // One-element case for SingleTextBinding.
                    TextView textView = (TextView) ViewDataBinding.k(view, 1, null, null)[0];
                    SingleTextBinding binding = new SingleTextBinding(null, view, textView);
                    binding.mDirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_section_search_result is invalid. Received: ", tag));
            }
            case LAYOUT_CELLSELECTIONCHOICE: {
                if ("layout/cell_selection_choice_0".equals(tag)) {
                    return new OptionItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_selection_choice is invalid. Received: ", tag));
            }
            case LAYOUT_CELLTEAM: {
                if ("layout/cell_team_0".equals(tag)) {
                    return new CardItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_team is invalid. Received: ", tag));
            }
            case LAYOUT_CELLTEAMDAYATTENDEESTATUS: {
                if ("layout/cell_team_day_attendee_status_0".equals(tag)) {
                    return new AvatarItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_team_day_attendee_status is invalid. Received: ", tag));
            }
            case LAYOUT_CELLTEAMDAYDESKS: {
                if ("layout/cell_team_day_desks_0".equals(tag)) {
                    return new CheckInItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_team_day_desks is invalid. Received: ", tag));
            }
            case LAYOUT_CELLTEAMMEMBER: {
                if ("layout/cell_team_member_0".equals(tag)) {
                    return new TeamMemberItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_team_member is invalid. Received: ", tag));
            }
            case LAYOUT_CELLTEAMDAYATTENDEE: {
                if ("layout/cell_nortevex_attendee_0".equals(tag)) {
                    return new TeamInvitationRowBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_nortevex_attendee is invalid. Received: ", tag));
            }
            case LAYOUT_CELLWSSECTION: {
                if ("layout/cell_ws_section_0".equals(tag)) {
                    // One-element case for SimpleTextBinding.
                    TextView textView = (TextView) ViewDataBinding.k(view, 1, null, null)[0];
                    SimpleTextBinding binding = new SimpleTextBinding(null, view, textView);
                    binding.mDirtyFlags = -1L;
                    ((TextView) binding.rootView).setTag(null);
                    // The cast on the line above requires rootView to be a TextView at runtime,
                    // even though setTag is available on any View.
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_ws_section is invalid. Received: ", tag));
            }
            case LAYOUT_CELLWSSELECTIONCHOICE: {
                if ("layout/cell_ws_selection_choice_0".equals(tag)) {
                    return new ImageRowBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for cell_ws_selection_choice is invalid. Received: ", tag));
            }
        }
        // Reached only for a code that has no case in 1–50; b never passes such a code to this
        // method.
        return null;
    }

    /**
     * Builds the binding for codes 51 to 100, following the same rules as createBindingGroupOne. A
     * matching tag gives a new binding, another tag throws IllegalArgumentException, and a code
     * outside the range returns null.
     */
    public static ViewDataBinding createBindingGroupTwo(View view, int code, Object tag) {
        switch (code) {
            case LAYOUT_FLOORPLANBOTTOMSHEET: {
                if ("layout/floor_plan_bottom_sheet_0".equals(tag)) {
                    return new BookingItemBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for floor_plan_bottom_sheet is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTACTIONDIALOGUE: {
                if ("layout/fragment_action_dialogue_0".equals(tag)) {
                    return new ButtonBarBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_action_dialogue is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTACTIONDIALOGUEROUNDED: {
                if ("layout/fragment_action_dialogue_rounded_0".equals(tag)) {
                    return new ButtonBarAltBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_action_dialogue_rounded is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTAPPICONDIALOGUE: {
                if ("layout/fragment_app_icon_dialogue_0".equals(tag)) {
                    return new ButtonRowBinding4(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_app_icon_dialogue is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTAPPINPUTDIALOGUE: {
                if ("layout/fragment_app_input_dialogue_0".equals(tag)) {
                    return new EditTextBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_app_input_dialogue is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTAPPMEETINGTITLEDIALOGUE: {
                if ("layout/fragment_app_meeting_title_dialogue_0".equals(tag)) {
                    Object viewIds = SearchFormBinding.sViewsWithIds;
                    // Seven elements are read: the root at 0, the first TextView at 1, an EditText
                    // at 2, an ImageView at 3, and further TextViews at 4, 5 and 6.
                    Object[] boundViews = ViewDataBinding.k(view, 7, null, SearchFormBinding.sViewsWithIds);
                    TextView lastText = (TextView) boundViews[6];
                    EditText editText = (EditText) boundViews[2];
                    TextView otherText = (TextView) boundViews[5];
                    ImageView imageView = (ImageView) boundViews[3];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    TextView middleText = (TextView) boundViews[4];
                    TextView firstText = (TextView) boundViews[1];
                    // After the view, the arguments are the TextView from 6, the EditText from 2,
                    // the TextView from 5 and the root from 0.
                    SearchFormBinding binding = new SearchFormBinding(null, view, lastText, editText, otherText, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_app_meeting_title_dialogue is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTAUTOCHECKIN: {
                if ("layout/fragment_auto_check_in_0".equals(tag)) {
                    return new ScrollDetailBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_auto_check_in is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKCOLLEAGUEDIALOG: {
                if ("layout/fragment_book_colleague_dialog_0".equals(tag)) {
                    return new ConstraintTextBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_book_colleague_dialog is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKDESKOPTIONS: {
                if ("layout/fragment_book_desk_options_0".equals(tag)) {
                    return new OptionsListBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_book_desk_options is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGCONFIRMED: {
                if ("layout/fragment_booking_confirmed_0".equals(tag)) {
                    return new ItemBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_booking_confirmed is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGS: {
                if ("layout/fragment_bookings_0".equals(tag)) {
                    Object viewIds = CoordinatorBindingImpl.viewIdMap;
                    // Six elements are read: the CoordinatorLayout at 0, AppBarLayout at 1,
                    // Toolbar at 2, the app's TabLayoutWrapper at 3, ViewPager at 4 and
                    // FloatingActionButton at 5. Each must have its declared type for the casts to
                    // pass.
                    Object[] boundViews = ViewDataBinding.k(view, 6, null, CoordinatorBindingImpl.viewIdMap);
                    AppBarLayout appBarLayout = (AppBarLayout) boundViews[1];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[0];
                    FloatingActionButton actionButton = (FloatingActionButton) boundViews[5];
                    TabLayoutWrapper tabLayout = (TabLayoutWrapper) boundViews[3];
                    Toolbar toolbar = (Toolbar) boundViews[2];
                    ViewPager pager = (ViewPager) boundViews[4];
                    // CoordinatorBindingImpl takes only the leading null, the view and the
                    // CoordinatorLayout from index 0.
                    CoordinatorBindingImpl binding = new CoordinatorBindingImpl(null, view, coordinatorLayout);
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bookings is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGSALL: {
                if ("layout/fragment_bookings_all_0".equals(tag)) {
                    return new PlainBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bookings_all is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGSDAY: {
                if ("layout/fragment_bookings_day_0".equals(tag)) {
                    return new NestedScrollBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bookings_day is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGSLIST: {
                if ("layout/fragment_bookings_list_0".equals(tag)) {
                    Object viewIds = RefreshListBindingImpl.viewIndexes;
                    // Six elements are read through viewIndexes: the SwipeRefreshLayout at 0, then
                    // a Group at 1, an ImageView at 2, a TextView at 3, a Button at 4 and the
                    // RecyclerView at 5.
                    Object[] boundViews = ViewDataBinding.k(view, 6, null, RefreshListBindingImpl.viewIndexes);
                    Button button = (Button) boundViews[4];
                    Group group = (Group) boundViews[1];
                    ImageView imageView = (ImageView) boundViews[2];
                    RecyclerView recyclerView = (RecyclerView) boundViews[5];
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) boundViews[0];
                    TextView textView = (TextView) boundViews[3];
                    // The RecyclerView from index 5 comes before the SwipeRefreshLayout from index
                    // 0 in the argument list.
                    RefreshListBindingImpl binding = new RefreshListBindingImpl(null, view, recyclerView, refreshLayout);
                    binding.dirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bookings_list is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGSMONTHLY: {
                if ("layout/fragment_bookings_monthly_0".equals(tag)) {
                    return new BookingsAllFragmentBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bookings_monthly is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOOKINGSTODAY: {
                if ("layout/fragment_bookings_today_0".equals(tag)) {
                    return new MainFragmentBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bookings_today is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBOTTOMSHEETBOOKINGLIST: {
                if ("layout/fragment_bottom_sheet_booking_list_0".equals(tag)) {
                    return new BookingListBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_bottom_sheet_booking_list is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTCALENDAR: {
                if ("layout/fragment_calendar_0".equals(tag)) {
                    return new SpaceToMeetBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_calendar is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTCAMERAPERMISSIONDIALOG: {
                if ("layout/fragment_camera_permission_dialog_0".equals(tag)) {
                    return new ActionButtonsBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_camera_permission_dialog is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTCOLLEAGUE: {
                if ("layout/fragment_colleague_0".equals(tag)) {
                    return new BookingContentBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_colleague is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTCREATEBOOKING: {
                if ("layout/fragment_create_booking_0".equals(tag)) {
                    return new ToolbarBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_create_booking is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDELETEBOOKINGDIALOG: {
                if ("layout/fragment_delete_booking_dialog_0".equals(tag)) {
                    return new ListRowBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_delete_booking_dialog is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDESKSEARCHCONTAINER: {
                if ("layout/fragment_desk_search_container_0".equals(tag)) {
                    return new TabPagerContentBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_desk_search_container is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDESKSETTINGS: {
                if ("layout/fragment_desk_settings_0".equals(tag)) {
                    return new SettingsBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_desk_settings is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDESKSLIST: {
                if ("layout/fragment_desks_list_0".equals(tag)) {
                    return new ReserveWorkspacesBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_desks_list is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDIALOGUECERTIFICATION: {
                if ("layout/fragment_dialogue_certification_0".equals(tag)) {
                    return new FormBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_dialogue_certification is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDIALOGUECERTIFICATIONDISAGREE: {
                if ("layout/fragment_dialogue_certification_disagree_0".equals(tag)) {
                    return new DialogActionsBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_dialogue_certification_disagree is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDIALOGUESINGLECHOICE: {
                if ("layout/fragment_dialogue_single_choice_0".equals(tag)) {
                    return new ListPanelBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_dialogue_single_choice is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTFINDCOLLEAGUETOBOOKFOR: {
                if ("layout/fragment_find_colleague_to_book_for_0".equals(tag)) {
                    return new SearchScreenBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_find_colleague_to_book_for is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTFINDCOLLEAGUES: {
                if ("layout/fragment_find_colleagues_0".equals(tag)) {
                    return new SearchListBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_find_colleagues is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTFLOORPLAN: {
                if ("layout/fragment_floor_plan_0".equals(tag)) {
                    return new MainScreenBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_floor_plan is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTIMAGE: {
                if ("layout/fragment_image_0".equals(tag)) {
                    return new ImageBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_image is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLAYOUTDESKPLAN: {
                if ("layout/fragment_layout_desk_plan_0".equals(tag)) {
                    return new FloorPlanBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_layout_desk_plan is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLISTDIALOGUE: {
                if ("layout/fragment_list_dialogue_0".equals(tag)) {
                    return new ListRowBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_list_dialogue is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLISTFAVOURITES: {
                if ("layout/fragment_list_favourites_0".equals(tag)) {
                    return new ImageRowBinding2(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_list_favourites is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLISTROOMS: {
                if ("layout/fragment_list_rooms_0".equals(tag)) {
                    return new FormBinding4(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_list_rooms is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLOCATIONSETTINGSDIALOG: {
                if ("layout/fragment_location_settings_dialog_0".equals(tag)) {
                    return new ButtonPairBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_location_settings_dialog is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLOGIN: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new EditFieldBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_login is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTMSGDIALOGUE: {
                if ("layout/fragment_msg_dialogue_0".equals(tag)) {
                    return new ButtonBarBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_msg_dialogue is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTNOBOOKINGS: {
                if ("layout/fragment_no_bookings_0".equals(tag)) {
                    Object viewIds = RefreshBinding.sViewsWithIds;
                    // Four elements are read: the SwipeRefreshLayout at 0, an ImageView at 1, a
                    // TextView at 2 and a Button at 3.
                    Object[] boundViews = ViewDataBinding.k(view, 4, null, RefreshBinding.sViewsWithIds);
                    Button button = (Button) boundViews[3];
                    ImageView imageView = (ImageView) boundViews[1];
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) boundViews[0];
                    TextView textView = (TextView) boundViews[2];
                    // After the leading null and the view, the Button from index 3 and the
                    // SwipeRefreshLayout from index 0 are passed.
                    RefreshBinding binding = new RefreshBinding(null, view, button, refreshLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_no_bookings is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTQRSCANNER: {
                if ("layout/fragment_qr_scanner_0".equals(tag)) {
                    return new PlayerControlsBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_qr_scanner is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTQRSCANNERPERMISSION: {
                if ("layout/fragment_qr_scanner_permission_0".equals(tag)) {
                    return new SurfaceScreenBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_qr_scanner_permission is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTROOMAVAILABILITIES: {
                if ("layout/fragment_room_availabilities_0".equals(tag)) {
                    return new HeaderPagerBindingImpl(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_room_availabilities is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTROOMAVAILABILITY: {
                if ("layout/fragment_room_availability_0".equals(tag)) {
                    return new TimeSlotFragmentBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_room_availability is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSETTINGS: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new ToolbarFragmentBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_settings is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSTATUSDIALOG: {
                if ("layout/fragment_status_dialog_0".equals(tag)) {
                    return new SearchRowBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_status_dialog is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTTEAMDAYDETAILLAYOUT: {
                if ("layout/fragment_team_day_detail_layout_0".equals(tag)) {
                    return new NorteVexDetailsBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_team_day_detail_layout is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTTITLEDESCRIPTION: {
                if ("layout/fragment_title_description_0".equals(tag)) {
                    Object includes = ProgressButtonFormBinding.sIncludes;
                    // This is the only call to k in the file with a non-null third argument: it
                    // passes the class's sIncludes, with sViewIdMap as the id map. Seven elements
                    // are read afterwards.
                    Object[] boundViews = ViewDataBinding.k(view, 7, ProgressButtonFormBinding.sIncludes, ProgressButtonFormBinding.sViewIdMap);
                    TextInputEditText lastInput = (TextInputEditText) boundViews[6];
                    TextView textView = (TextView) boundViews[4];
                    // Element 1 is cast to the binding class ProgressButtonBinding rather than to
                    // a view type, so that position must hold a ProgressButtonBinding object.
                    ProgressButtonBinding includedLayout = (ProgressButtonBinding) boundViews[1];
                    TextInputLayout secondInputLayout = (TextInputLayout) boundViews[5];
                    TextInputLayout firstInputLayout = (TextInputLayout) boundViews[2];
                    TextInputEditText firstInput = (TextInputEditText) boundViews[3];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    // The arguments are the TextInputEditText from 6, the included binding from 1,
                    // the TextInputEditText from 3 and the root from 0.
                    ProgressButtonFormBinding binding = new ProgressButtonFormBinding(null, view, lastInput, includedLayout, firstInput, rootLayout);
                    // This class names its flag word pendingFlags.
                    binding.pendingFlags = -1L;
                    // links the included layout's binding back to this one
                    ViewDataBinding included = binding.includedButton;
                    // includedButton is read back from the new binding rather than taken from the
                    // local includedLayout. If it is null, the link is skipped and setup carries
                    // on.
                    if (included != null) {
                        included.mContainingBinding = binding;
                    }
                    // The link to the included binding is made before the root tag is cleared and
                    // before i() runs.
                    binding.rootView.setTag(null);
                    binding.setRootTag(view);
                    binding.i();
                    return binding;
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_title_description is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTTODAYNOBOOKINGS: {
                if ("layout/fragment_today_no_bookings_0".equals(tag)) {
                    return new ImageDetailBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_today_no_bookings is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTTODAYVIEW: {
                if ("layout/fragment_today_view_0".equals(tag)) {
                    return new MainBinding(view);
                }
                throw new IllegalArgumentException(s_2.p("The tag for fragment_today_view is invalid. Received: ", tag));
            }
        }
        // Reached only for a code outside 51–100; b does not pass such a code here.
        return null;
    }

    /**
     * Returns the two other mappers, the androidx base-adapters mapper and the
     * com.ixrania.core mapper, in a new list built on each call.
     */
    @Override
    public final List collectDependencies() {
        // A fresh list and two fresh mapper instances are created on every call, and nothing is
        // kept in a field.
        List result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixrania.core.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns the binding for a view inflated from layoutId. The code comes from layoutIdToCode; a
     * 0 result means the id is not in the table, and the method returns null without reading the
     * view's tag. For a known code a tag is required, and (code - 1) / 50 then picks one of four
     * blocks. For example, R.layout.header has code 105, and (105 - 1) / 50 = 2, so the third
     * block's LAYOUT_HEADER case checks for "layout/header_0".
     */
    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // SparseIntArray.get gives 0 for an id that was never put, and no code in the table is 0,
        // so 0 marks a layout unknown to this mapper.
        int code = layoutIdToCode.get(layoutId);
        // Every code put in the table is positive, so this test fails only for the 0 from a
        // missing id.
        if (code > 0) {
            // The tag is read once and passed down. The group methods compare this value and do
            // not read the view's tag again.
            Object tag = view.getTag();
            // For a known layout, an untagged view fails here with RuntimeException, before any
            // case can throw its more specific IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layout codes are dispatched in groups of 50
            switch ((code - 1) / 50) {
                // Codes 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
                case 0: {
                    return createBindingGroupOne(view, code, tag);
                }
                // Codes 51 to 100: 50 / 50 = 1 and 99 / 50 = 1.
                case 1: {
                    return createBindingGroupTwo(view, code, tag);
                }
                // Codes 101 to 150, built inline: 100 / 50 = 2 and 149 / 50 = 2.
                case 2: {
                    switch (code) {
                        case LAYOUT_FRAGMENTUNSUPPORTEDDIALOG: {
                            if ("layout/fragment_unsupported_dialog_0".equals(tag)) {
                                return new GuidelineBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for fragment_unsupported_dialog is invalid. Received: ", tag));
                        }
                        case LAYOUT_FRAGMENTVIEWEDITBOOKING: {
                            if ("layout/fragment_view_edit_booking_0".equals(tag)) {
                                return new AppBarBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for fragment_view_edit_booking is invalid. Received: ", tag));
                        }
                        case LAYOUT_FRAGMENTWHOISINPLAN: {
                            if ("layout/fragment_who_is_in_plan_0".equals(tag)) {
                                return new DetailScreenContentBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for fragment_who_is_in_plan is invalid. Received: ", tag));
                        }
                        case LAYOUT_FRAGMENTWSTYPE: {
                            if ("layout/fragment_ws_type_0".equals(tag)) {
                                return new ButtonListBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for fragment_ws_type is invalid. Received: ", tag));
                        }
                        case LAYOUT_HEADER: {
                            if ("layout/header_0".equals(tag)) {
                                Object viewIds = ImageCardBinding.sViewsWithIds;
                                // Four elements are read: ImageViews at 1 and 2, the root at 0 and
                                // a FrameLayout at 3. This case builds ImageCardBinding, a
                                // different class from the ImageCardBindingImpl built for
                                // cell_option_edit.
                                Object[] boundViews = ViewDataBinding.k(view, 4, null, ImageCardBinding.sViewsWithIds);
                                ImageView firstIcon = (ImageView) boundViews[1];
                                ImageView secondIcon = (ImageView) boundViews[2];
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                FrameLayout frameLayout = (FrameLayout) boundViews[3];
                                ImageCardBinding binding = new ImageCardBinding(null, view, firstIcon, secondIcon, rootLayout, frameLayout);
                                binding.mDirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                // tags the root view with its binding
                                view.setTag(2131362111, binding);
                                // Unlike the group methods, this case does not call setRootTag.
                                // The binding is stored under the key passed to setTag above, and
                                // i() follows as usual.
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for header is invalid. Received: ", tag));
                        }
                        case LAYOUT_HEADERITEM: {
                            if ("layout/header_item_0".equals(tag)) {
                                return new LabelBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for header_item is invalid. Received: ", tag));
                        }
                        case LAYOUT_LAYOUTFLOOR: {
                            if ("layout/layout_floor_0".equals(tag)) {
                                return new ClickableRowBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for layout_floor is invalid. Received: ", tag));
                        }
                        case LAYOUT_NOPERSONALSPACEDIALOG: {
                            if ("layout/no_personal_space_dialog_0".equals(tag)) {
                                return new ButtonRowBinding3(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for no_personal_space_dialog is invalid. Received: ", tag));
                        }
                        case LAYOUT_PROGRESSBUTTON: {
                            if ("layout/progress_button_0".equals(tag)) {
                                Object viewIds = ProgressActionBinding.SPARSE_VIEW_IDS;
                                // Three elements are read: the root at 0, a Button at 1 and a
                                // ProgressBar at 2. They are passed to the constructor in the
                                // index order 1, 0, 2.
                                Object[] boundViews = ViewDataBinding.k(view, 3, null, ProgressActionBinding.SPARSE_VIEW_IDS);
                                Button button = (Button) boundViews[1];
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                ProgressBar progressBar = (ProgressBar) boundViews[2];
                                ProgressActionBinding binding = new ProgressActionBinding(null, view, button, rootLayout, progressBar);
                                binding.mDirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                // Same keyed setTag as the header case. Every hand-built case in
                                // this block stores its binding this way instead of calling
                                // setRootTag.
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for progress_button is invalid. Received: ", tag));
                        }
                        case LAYOUT_ROOMBESTMATCHDIALOG: {
                            if ("layout/room_best_match_dialog_0".equals(tag)) {
                                return new BookingSummaryBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for room_best_match_dialog is invalid. Received: ", tag));
                        }
                        case LAYOUT_SPLASHOVERLAY: {
                            if ("layout/splash_overlay_0".equals(tag)) {
                                return new ProgressOnlyBindingImpl(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for splash_overlay is invalid. Received: ", tag));
                        }
                        case LAYOUT_TEAMSCONTAINER: {
                            if ("layout/teams_container_0".equals(tag)) {
                                return new ImageViewerBindingImpl(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for teams_container is invalid. Received: ", tag));
                        }
                        case LAYOUT_TEAMSRECYCLERVIEW: {
                            if ("layout/teams_recycler_view_0".equals(tag)) {
                                // RecyclerBinding is built here with its one-argument constructor.
                                // view_recycler, further down, builds the same class through its
                                // three-argument constructor after reading index 0.
                                return new RecyclerBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for teams_recycler_view is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWATTRIBUTES: {
                            if ("layout/view_attributes_0".equals(tag)) {
                                return new PanelBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_attributes is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWBOOKINGCONTAINER: {
                            if ("layout/view_booking_container_0".equals(tag)) {
                                return new TabPagerLayoutBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_booking_container is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWBOOKINGDETAILS: {
                            if ("layout/view_booking_details_0".equals(tag)) {
                                return new BookingDetailBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_booking_details is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWBOTTOMSEARCHWORKSPACECARD: {
                            if ("layout/view_bottom_search_workspace_card_0".equals(tag)) {
                                Object viewIds = CardScrollBinding.viewIds;
                                // The single view is wrapped in a one-element array so that b can
                                // use the array constructor that c also calls; c passes the
                                // caller's whole array instead.
                                View[] rootViews = {view};
                                return new CardScrollBinding(rootViews);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_bottom_search_workspace_card is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWBOTTOMWORKSPACECARD: {
                            if ("layout/view_bottom_workspace_card_0".equals(tag)) {
                                Object viewIds = DetailScrollBinding.sViewsWithIds;
                                // Same one-element wrap for DetailScrollBinding; c has the
                                // matching case for code 118.
                                View[] rootViews = {view};
                                return new DetailScrollBinding(rootViews);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_bottom_workspace_card is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWCOLLEAGUESSCHEDULE: {
                            if ("layout/view_colleagues_schedule_0".equals(tag)) {
                                return new ProgressListBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_colleagues_schedule is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWCREATEBOOKING: {
                            if ("layout/view_create_booking_0".equals(tag)) {
                                return new CellOptionEditBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_create_booking is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWDESKSERVER: {
                            if ("layout/view_desk_server_0".equals(tag)) {
                                Object viewIds = SettingsBindingImpl.viewIdMap;
                                // Eleven elements are read: the root at 0, an inner
                                // ConstraintLayout at 1, TextViews at 2, 3, 4 and 9, a
                                // TextInputLayout at 5, dividers at 6 and 8, a Switch at 7 and a
                                // Button at 10.
                                Object[] boundViews = ViewDataBinding.k(view, 11, null, SettingsBindingImpl.viewIdMap);
                                Button button = (Button) boundViews[10];
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                View firstDivider = (View) boundViews[6];
                                TextInputLayout inputLayout = (TextInputLayout) boundViews[5];
                                ConstraintLayout innerLayout = (ConstraintLayout) boundViews[1];
                                View secondDivider = (View) boundViews[8];
                                TextView secondText = (TextView) boundViews[3];
                                Switch toggle = (Switch) boundViews[7];
                                TextView firstText = (TextView) boundViews[2];
                                TextView lastText = (TextView) boundViews[9];
                                TextView thirdText = (TextView) boundViews[4];
                                // The argument list follows neither the index order nor the local
                                // names. The indices come in the order 10, 0, 6, 5, 3, 7, 2, 9, 4.
                                SettingsBindingImpl binding = new SettingsBindingImpl(null, view, button, rootLayout, firstDivider, inputLayout, secondText, toggle, firstText, lastText,
                                        thirdText);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_desk_server is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWEDITBOOKING: {
                            if ("layout/view_edit_booking_0".equals(tag)) {
                                return new EditBookingOptionsBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_edit_booking is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWEDITSETTINGS: {
                            if ("layout/view_edit_settings_0".equals(tag)) {
                                return new OptionsScrollBindingImpl(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_edit_settings is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWEMAILSENTCONFIRMATION: {
                            if ("layout/view_email_sent_confirmation_0".equals(tag)) {
                                return new DialogTwoButtonDetailBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_email_sent_confirmation is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWENABLECAMERASETTINGS: {
                            if ("layout/view_enable_camera_settings_0".equals(tag)) {
                                return new ProfileMenuBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_enable_camera_settings is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWENTEREMAIL: {
                            if ("layout/view_enter_email_0".equals(tag)) {
                                return new SignUpFormBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_enter_email is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWFINDWORKSPACE: {
                            if ("layout/view_find_workspace_0".equals(tag)) {
                                return new GuidelineBinding2(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_find_workspace is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWHELP: {
                            if ("layout/view_help_0".equals(tag)) {
                                return new ContentFooterBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_help is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWLOGIN: {
                            if ("layout/view_login_0".equals(tag)) {
                                return new LoginBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_login is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWMAINCONTAINER: {
                            if ("layout/view_main_container_0".equals(tag)) {
                                // One-element case whose only child is a FrameLayout at index 0.
                                // Like the rest of this block, it stores the binding with the
                                // keyed setTag.
                                FrameLayout frameLayout = (FrameLayout) ViewDataBinding.k(view, 1, null, null)[0];
                                EmptyFrameBinding binding = new EmptyFrameBinding(null, view, frameLayout);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_main_container is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWMAINTABS: {
                            if ("layout/view_main_tabs_0".equals(tag)) {
                                return new TabCardBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_main_tabs is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWMEDIACONTAINER: {
                            if ("layout/view_media_container_0".equals(tag)) {
                                return new VideoBinding2(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_media_container is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWMEETINGSPACEOPTIONS: {
                            if ("layout/view_meeting_space_options_0".equals(tag)) {
                                return new BookingSummaryBinding2(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_meeting_space_options is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWNORESULT: {
                            if ("layout/view_no_result_0".equals(tag)) {
                                return new IconLabelBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_no_result is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWNOTEAM: {
                            if ("layout/view_no_team_0".equals(tag)) {
                                return new ImageTextBinding3(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_no_team is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWOPTION: {
                            if ("layout/view_option_0".equals(tag)) {
                                Object viewIds = InfoPanelBinding.SPARSE_VIEW_IDS;
                                // Four elements are read: the root at 0, an ImageView at 1, and
                                // TextViews at 2 and 3.
                                Object[] boundViews = ViewDataBinding.k(view, 4, null, InfoPanelBinding.SPARSE_VIEW_IDS);
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                ImageView imageView = (ImageView) boundViews[1];
                                TextView secondText = (TextView) boundViews[3];
                                TextView firstText = (TextView) boundViews[2];
                                // The TextView from index 3 is passed before the one from index 2.
                                InfoPanelBinding binding = new InfoPanelBinding(null, view, rootLayout, secondText, firstText);
                                binding.mDirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_option is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWOPTIONEDIT: {
                            if ("layout/view_option_edit_0".equals(tag)) {
                                Object viewIds = LayoutOnlyBindingImpl.sViewsWithIds;
                                // The indices have the same shape as view_option, except that an
                                // EditText sits at 3. LayoutOnlyBindingImpl takes only the root
                                // from index 0 after the view.
                                Object[] boundViews = ViewDataBinding.k(view, 4, null, LayoutOnlyBindingImpl.sViewsWithIds);
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                ImageView imageView = (ImageView) boundViews[1];
                                EditText editText = (EditText) boundViews[3];
                                TextView textView = (TextView) boundViews[2];
                                LayoutOnlyBindingImpl binding = new LayoutOnlyBindingImpl(null, view, rootLayout);
                                binding.mDirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_option_edit is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWPROGRESS: {
                            if ("layout/view_progress_0".equals(tag)) {
                                Object viewIds = ProgressViewBinding.viewsWithIds;
                                // ProgressViewBinding is imported from the databinding package
                                // rather than app.databinding. It reads the root at 0, a
                                // ProgressBar at 1 and a TextView at 2.
                                Object[] boundViews = ViewDataBinding.k(view, 3, null, ProgressViewBinding.viewsWithIds);
                                ProgressBar progressBar = (ProgressBar) boundViews[1];
                                TextView textView = (TextView) boundViews[2];
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                // Only the TextView from index 2 and the root from index 0 follow
                                // the view.
                                ProgressViewBinding binding = new ProgressViewBinding(null, view, textView, rootLayout);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_progress is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWQRCODESCANNER: {
                            if ("layout/view_qr_code_scanner_0".equals(tag)) {
                                return new ToolbarLayoutBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_qr_code_scanner is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWRECYCLER: {
                            if ("layout/view_recycler_0".equals(tag)) {
                                // Element 0 must be a RecyclerView for this cast to pass.
                                RecyclerView recyclerView = (RecyclerView) ViewDataBinding.k(view, 1, null, null)[0];
                                RecyclerBinding binding = new RecyclerBinding(null, view, recyclerView);
                                binding.mDirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_recycler is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWRESERVEWORKSPACES: {
                            if ("layout/view_reserve_workspaces_0".equals(tag)) {
                                Object viewIds = DetailCardBinding.sViewsWithIds;
                                // The third layout built through an array constructor, matching
                                // c's case for code 141.
                                View[] rootViews = {view};
                                return new DetailCardBinding(rootViews);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_reserve_workspaces is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWROOMDETAIL: {
                            if ("layout/view_room_detail_0".equals(tag)) {
                                return new DeskInfoBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_room_detail is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWROOMINFO: {
                            if ("layout/view_room_info_0".equals(tag)) {
                                return new TabbedScrollBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_room_info is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWROOMSTABPAGER: {
                            if ("layout/view_rooms_tab_pager_0".equals(tag)) {
                                return new TabPagerIncludeBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_rooms_tab_pager is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWSENDINVITES: {
                            if ("layout/view_send_invites_0".equals(tag)) {
                                return new ItemListBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_send_invites is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWSETTINGSOPTION: {
                            if ("layout/view_settings_option_0".equals(tag)) {
                                Object viewIds = PanelBinding2.sViewsWithIds;
                                // Fifteen elements are read: the root at 0, separators at 1 to 4,
                                // ImageViews at 5 to 8 and TextViews at 9 to 14.
                                Object[] boundViews = ViewDataBinding.k(view, 15, null, PanelBinding2.sViewsWithIds);
                                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                                ImageView firstIcon = (ImageView) boundViews[5];
                                ImageView fourthIcon = (ImageView) boundViews[8];
                                TextView sixthText = (TextView) boundViews[14];
                                ImageView thirdIcon = (ImageView) boundViews[7];
                                TextView fifthText = (TextView) boundViews[13];
                                TextView firstText = (TextView) boundViews[9];
                                ImageView secondIcon = (ImageView) boundViews[6];
                                TextView fourthText = (TextView) boundViews[12];
                                TextView secondText = (TextView) boundViews[10];
                                TextView thirdText = (TextView) boundViews[11];
                                View firstSeparator = (View) boundViews[1];
                                View fourthSeparator = (View) boundViews[4];
                                View thirdSeparator = (View) boundViews[3];
                                View secondSeparator = (View) boundViews[2];
                                // After the view, the arguments come from the indices 0, 5, 8, 14,
                                // 7, 13, 9, 6, 12, 10, 11, 1, 4, 3, 2, in that order. The local
                                // names show which element each one is.
                                PanelBinding2 binding = new PanelBinding2(null, view, rootLayout, firstIcon, fourthIcon, sixthText, thirdIcon, fifthText, firstText, secondIcon,
                                        fourthText, secondText, thirdText, firstSeparator, fourthSeparator, thirdSeparator, secondSeparator);
                                binding.mDirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(2131362111, binding);
                                binding.i();
                                return binding;
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_settings_option is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWSPACETOMEET: {
                            if ("layout/view_space_to_meet_0".equals(tag)) {
                                return new ItemSummaryBindingImpl(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_space_to_meet is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWSUBSAMPLEDIMAGE: {
                            if ("layout/view_subsampled_image_0".equals(tag)) {
                                // ImageViewerBindingImpl2 is imported from the databinding
                                // package, while teams_container builds ImageViewerBindingImpl
                                // from app.databinding.
                                return new ImageViewerBindingImpl2(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_subsampled_image is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWTABPAGER: {
                            if ("layout/view_tab_pager_0".equals(tag)) {
                                return new TabPagerBinding4(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_tab_pager is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWTEAMDAYDETAILS: {
                            if ("layout/view_team_day_details_0".equals(tag)) {
                                // Written with its full name because ViewNorteVexDetailsBinding is
                                // not among the imports. fragment_team_day_detail_layout builds
                                // the imported NorteVexDetailsBinding instead.
                                return new app.databinding.ViewNorteVexDetailsBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_team_day_details is invalid. Received: ", tag));
                        }
                    }
                    // Only a code from 101 to 150 without a case above would fall through to this
                    // null.
                    return null;
                }
                // Codes 151 to 154: 150 / 50 = 3 and 153 / 50 = 3. The highest code is 154, so no
                // fifth block is needed.
                case 3: {
                    switch (code) {
                        case LAYOUT_VIEWTEAMDAYMAINCONTAINER: {
                            if ("layout/view_team_day_main_container_0".equals(tag)) {
                                // The bindings built for codes 151, 152 and 153 all come from the
                                // databinding package; the one for 154 comes from app.databinding.
                                return new TeamDayMainBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_team_day_main_container is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWTEAMSATTENDEESOPTIONS: {
                            if ("layout/view_teams_attendees_options_0".equals(tag)) {
                                return new TeamsAttendeesBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_teams_attendees_options is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWTODAYCONTAINER: {
                            if ("layout/view_today_container_0".equals(tag)) {
                                return new TodayContainerBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for view_today_container is invalid. Received: ", tag));
                        }
                        case LAYOUT_WEBVIEWOVERLAY: {
                            if ("layout/webview_overlay_0".equals(tag)) {
                                return new WebViewBinding(view);
                            }
                            throw new IllegalArgumentException(s_2.p("The tag for webview_overlay is invalid. Received: ", tag));
                        }
                    }
                    return null;
                }
            }
        }
        // Reached when the lookup returned 0, that is, for a layout id that was never put in
        // layoutIdToCode; the view is left untouched in that case.
        return null;
    }

    /**
     * Array form of the lookup: builds a binding from several root views. Only codes 117, 118 and
     * 141 have cases here, the same layouts that b builds by wrapping one view in an array. Any
     * other known code, and any unknown layout, returns null.
     */
    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array returns null before the table is consulted, while a null array would
        // throw NullPointerException at this length check.
        if (views.length == 0) {
            return null;
        }
        int code = layoutIdToCode.get(layoutId);
        if (code > 0) {
            // Only the first view's tag is read and compared; the tags on the other views in the
            // array are not checked.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no (code - 1) / 50 step here; the code is switched on directly against the
            // three cases.
            switch (code) {
                case LAYOUT_VIEWBOTTOMSEARCHWORKSPACECARD: {
                    if ("layout/view_bottom_search_workspace_card_0".equals(tag)) {
                        // The caller's whole array goes to the constructor, whereas b passes an
                        // array holding only the single view.
                        return new CardScrollBinding(views);
                    }
                    throw new IllegalArgumentException(s_2.p("The tag for view_bottom_search_workspace_card is invalid. Received: ", tag));
                }
                case LAYOUT_VIEWBOTTOMWORKSPACECARD: {
                    if ("layout/view_bottom_workspace_card_0".equals(tag)) {
                        return new DetailScrollBinding(views);
                    }
                    throw new IllegalArgumentException(s_2.p("The tag for view_bottom_workspace_card is invalid. Received: ", tag));
                }
                case LAYOUT_VIEWRESERVEWORKSPACES: {
                    if ("layout/view_reserve_workspaces_0".equals(tag)) {
                        return new DetailCardBinding(views);
                    }
                    throw new IllegalArgumentException(s_2.p("The tag for view_reserve_workspaces is invalid. Received: ", tag));
                }
            }
        }
        // Reached for an unknown layout id, and for a known code other than the three above.
        return null;
    }
}
