package jp.co.brilator.android.lightcalendarview;

public final class R {

  private R() {}

  public static final class array {
    public static final int months_full = 2130903040;
    public static final int months_short = 2130903041;
    public static final int week_days_full = 2130903042;
    public static final int week_days_short = 2130903043;

    private array() {}
  }

  public static final class attr {
    public static final int lcv_accentColor = 2130969368;
    public static final int lcv_dayTextSize = 2130969369;
    public static final int lcv_firstDayOfWeek = 2130969370;
    public static final int lcv_holidayTextColor = 2130969371;
    public static final int lcv_outsideTextColor = 2130969372;
    public static final int lcv_selectionColor = 2130969373;
    public static final int lcv_textColor = 2130969374;
    public static final int lcv_weekDayTextSize = 2130969375;

    private attr() {}
  }

  public static final class color {
    public static final int light_calendar_view__day_circle_color = 2131099861;
    public static final int light_calendar_view__day_dot_color = 2131099862;
    public static final int light_calendar_view__day_ripple_color = 2131099863;
    public static final int light_calendar_view__day_selected_dot_color = 2131099864;
    public static final int light_calendar_view__day_selected_text_color = 2131099865;
    public static final int light_calendar_view__day_selected_today_dot_color = 2131099866;
    public static final int light_calendar_view__day_selected_today_text_color = 2131099867;
    public static final int light_calendar_view__day_today_circle_color = 2131099868;
    public static final int light_calendar_view__day_today_dot_color = 2131099869;
    public static final int light_calendar_view__day_today_text_color = 2131099870;
    public static final int light_calendar_view__day_weekday_text_color = 2131099871;
    public static final int light_calendar_view__week_day_weekday_text_color = 2131099872;

    private color() {}
  }

  public static final class dimen {
    public static final int light_calendar_view__day_dot_radius = 2131165403;
    public static final int light_calendar_view__day_text_size = 2131165404;
    public static final int light_calendar_view__week_day_text_size = 2131165405;

    private dimen() {}
  }

  public static final class drawable {
    public static final int light_calendar_view__day_background = 2131231153;

    private drawable() {}
  }

  public static final class integer {
    public static final int lcv_friday = 2131427338;
    public static final int lcv_monday = 2131427339;
    public static final int lcv_saturday = 2131427340;
    public static final int lcv_sunday = 2131427341;
    public static final int lcv_thurday = 2131427342;
    public static final int lcv_tuesday = 2131427343;
    public static final int lcv_wednesday = 2131427344;

    private integer() {}
  }

  public static final class string {
    public static final int month_view_tag_name = 2131952326;

    private string() {}
  }

  public static final class styleable {
    public static final int LightCalendarView_lcv_accentColor = 0;
    public static final int LightCalendarView_lcv_dayTextSize = 1;
    public static final int LightCalendarView_lcv_firstDayOfWeek = 2;
    public static final int LightCalendarView_lcv_holidayTextColor = 3;
    public static final int LightCalendarView_lcv_outsideTextColor = 4;
    public static final int LightCalendarView_lcv_selectionColor = 5;
    public static final int LightCalendarView_lcv_textColor = 6;
    public static final int LightCalendarView_lcv_weekDayTextSize = 7;
    public static final int[] LightCalendarView = { 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375 };

    private styleable() {}
  }
}
