/*
 * Keeps a row of toggle buttons checked as one contiguous run and reports the run's first and last
 * index to a listener. mostLeft and mostRight bound the run. initState derives them from the
 * current checked states. Each user toggle then extends or trims the run through handleNewChecked
 * or handleNewUnChecked. On touch-down, the buttons a tap would also change are shown pressed as a
 * preview. Programmatic changes raise shouldSkip so the checked-change streams ignore them, and
 * only user-driven changes reach the listener.
 */
package com.ralneno.immofacile_tablet.view;

import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RangeHandler {

  private ArrayList<CompoundButton> list;

  public interface OnRangeListener {
    void onRangeChanged(Integer from, Integer to);
  }

  private OnRangeListener listener;

  private CompoundButton mostLeft = null;
  private CompoundButton mostRight = null;

  private boolean shouldSkip = false;

  public RangeHandler(ArrayList<? extends CompoundButton> list) {
    // Copying the list keeps later changes to the caller's list from shifting the indices used
    // here.
    this.list = new ArrayList<>(list);

    initState();
    init();
  }

  public Integer getMinPosition() {
    // null means no button is checked; otherwise the index in the copied list.
    return mostLeft != null ? list.indexOf(mostLeft) : null;
  }

  public Integer getMaxPosition() {
    return mostRight != null ? list.indexOf(mostRight) : null;
  }

  /**
   * Checks exactly indices min..max inclusive and unchecks the rest, without notifying the
   * listener; shouldSkip keeps the subscriptions from treating these as taps.
   */
  public void setRange(int min, int max) {
    shouldSkip = true;

    for(int i = 0; i < list.size(); ++i) {
      list.get(i).setChecked(i >= min && i <= max);
    }

    // bounds are recomputed from the new checked states
    mostLeft = null;
    mostRight = null;
    initState();
    shouldSkip = false;
  }

  public void setAllUnchecked() {
    // -1 matches no index, so every button ends unchecked and both bounds end null.
    setRange(-1, -1);
  }

  private void init() {
    for (CompoundButton button : list) {

      // skip(1) drops the current state emitted on subscription, so only later changes are
      // handled.
      RxCompoundButton.checkedChanges(button).skip(1)
        .filter(aBoolean -> !shouldSkip)
        .subscribe(aBoolean -> {
          if (button.isChecked()) {
            if (mostLeft == null) {
              mostLeft = button;
              mostRight = button;
            } else {
              handleNewChecked(button);
            }
          } else {
            // Unchecking the only checked button leaves no run at all.
            if (mostLeft == mostRight) {
              mostLeft = null;
              mostRight = null;
            } else {
              handleNewUnChecked(button);
            }
          }

          notifyOnRangeChanged();

          // Clears the pressed preview set on touch-down from every other button.
          Observable.fromIterable(list)
            .filter(other -> button != other)
            .subscribe(other -> other.setPressed(false));
        });

      button.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (mostLeft != null) {
            handleNewPressed(button);
          }
        }

        // Returning false lets the button still process the touch and toggle itself.
        return false;
      });
    }
  }

  /**
   * Presses the other buttons the coming toggle will change. With left=2 and right=6 (middle 4):
   * touching 0 presses 1, touching 3 presses 2, touching 5 presses 6, and touching 8 presses 7.
   */
  private void handleNewPressed(CompoundButton button) {
    int index = list.indexOf(button);
    int left = list.indexOf(mostLeft);
    int right = list.indexOf(mostRight);
    int middle = (left + right) / 2;

    if (index < left) {
      setPressedRange(index + 1, left - 1, true);
    } else if (index <= middle) {
      setPressedRange(left, index - 1, true);
    } else if (index < right) {
      setPressedRange(index + 1, right, true);
    } else {
      setPressedRange(right + 1, index - 1, true);
    }
  }

  /**
   * Trims from the nearer end, ties going to the left. With left=2 and right=6, unchecking 3
   * unchecks 2..3 and moves mostLeft to 4; unchecking 5 unchecks 5..6 and moves mostRight to 4.
   */
  private void handleNewUnChecked(CompoundButton button) {
    int index = list.indexOf(button);
    int left = list.indexOf(mostLeft);
    int right = list.indexOf(mostRight);
    int middle = (left + right) / 2;

    if (index <= middle) {
      setCheckedRange(left, index, false);
      mostLeft = list.get(index + 1);
    } else {
      if (index <= middle) {
        throw new IllegalStateException("Impossible, can't have new unchecked out of mostLeft and mostRight");
      }
      setCheckedRange(index, right, false);

      mostRight = list.get(index - 1);
    }
  }

  /**
   * Fills the gap so the run stays contiguous. With left=2 and right=4, checking 7 checks 2..7 and
   * makes 7 mostRight.
   */
  private void handleNewChecked(CompoundButton button) {
    int index = list.indexOf(button);
    int left = list.indexOf(mostLeft);
    int right = list.indexOf(mostRight);

    if (index < left) {
      setCheckedRange(index, left, true);
      mostLeft = button;
    } else if (index > right) {
      setCheckedRange(left, index, true);

      mostRight = button;
    } else {
      throw new IllegalStateException("Impossible, can't have new checked between mostLeft and mostRight");
    }
  }

  private void setCheckedRange(int min, int max, boolean checked) {
    // Raised around the loop so these setChecked calls do not re-enter the change handlers.
    shouldSkip = true;
    for (int i = min; i <= max; i++) {
      list.get(i).setChecked(checked);
    }
    shouldSkip = false;
  }

  private void setPressedRange(int min, int max, boolean pressed) {
    for (int i = min; i <= max; i++) {
      list.get(i).setPressed(pressed);
    }
  }

  /**
   * mostLeft becomes the first checked button and mostRight the last; unchecked gaps between them
   * are not examined. Callers null both bounds first, since an existing mostLeft is kept.
   */
  private void initState() {
    for (CompoundButton button : list) {
      if (mostLeft == null && button.isChecked()) {
        mostLeft = button;
      }
      if (mostLeft != null && button.isChecked()) {
        mostRight = button;
      }
    }

    if (mostRight == null) mostRight = mostLeft;
  }


  protected void notifyOnRangeChanged() {
    if (listener != null) listener.onRangeChanged(getMinPosition(), getMaxPosition());
  }


  public OnRangeListener getListener() {
    return listener;
  }

  public void setListener(OnRangeListener listener) {
    this.listener = listener;
  }
}
