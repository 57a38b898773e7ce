/*
 * Drives a four-digit PIN keypad in a mode taken from the "REQUEST" extra. CHECK and CHECK_REMOVE
 * compare the typed PIN with the stored lock PIN. CREATE followed by CONFIRM sets a new PIN in two
 * passes. Every keypad, erase and tick tap goes to onClick, which edits the shared enteredPin
 * string. appendDigit, updatePinCircles, setKeypadEnabled and updateTick then keep the dots, keys
 * and tick matched to its length. A matching confirm sends the PIN to ForgetPassword, and
 * onActivityResult passes that screen's result back to the caller. A successful check reports
 * RESULT_OK and finishes.
 */
package base.wysa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common2.AppUtils;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;

public class ApplicationPinScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Digits typed so far, from zero to four characters. Its length decides how many circles are
     * lit and whether a tick tap does anything.
     */
    public String enteredPin = "";
    /**
     * onClick, onBackPressed and updateTitle compare this mode string. onCreate falls back to
     * CREATE when there is no extra. Any unlisted value gets the enter-PIN title and makes the
     * tick do nothing.
     */
    public String mode = "";
    /**
     * PIN typed in the CREATE pass, kept so the CONFIRM pass can be compared against it.
     */
    public String firstPin = "";
    public void appendDigit(int digit){
        // Below three digits a key only appends. The fourth digit also disables the keypad and
        // turns the tick green, so a fifth digit can never be typed. At length four neither branch
        // runs.
        if(enteredPin.length() < 3){
            enteredPin = enteredPin.concat(String.valueOf(digit));
        } else if(enteredPin.length() == 3){
            enteredPin = enteredPin.concat(String.valueOf(digit));
            setKeypadEnabled(false);
            updateTick(true);
        }
        updatePinCircles();
    }

    /**
     * Only the image changes. onClick still receives tick taps while the tick is grey, but ignores
     * them unless four digits are entered.
     */
    public void updateTick(Boolean enable){
        if(enable){
            ((ImageView)findViewById(R.id.tick)).setImageResource(R.drawable.tick_green);
        } else {
            ((ImageView)findViewById(R.id.tick)).setImageResource(R.drawable.tick_grey);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1302 is the request code used when ForgetPassword is started to save a new PIN
        if(requestCode==1302 && resultCode==RESULT_OK){
            // ForgetPassword's result data is handed unchanged to whoever started this screen.
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Any other outcome, including a cancelled ForgetPassword, closes this screen without
            // calling setResult, so the caller sees the default cancelled result.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In CONFIRM, back returns to the CREATE pass instead of leaving the screen, and the
        // partial PIN, keypad, tick and title are reset. firstPin is left as it is and is
        // overwritten by the next CREATE tick.
        if(mode.equals("CONFIRM")){
            enteredPin = "";
            updatePinCircles();
            setKeypadEnabled(true);
            updateTick(false);
            mode = "CREATE";
            updateTitle();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each digit key passes its own value to appendDigit.
        if(v.getId() == R.id.tv_one){
            appendDigit(1);
        } else if(v.getId() == R.id.tv_two){
            appendDigit(2);
        } else if(v.getId() == R.id.tv_three){
            appendDigit(3);
        } else if(v.getId() == R.id.tv_four){
            appendDigit(4);
        } else if(v.getId() == R.id.tv_five){
            appendDigit(5);
        } else if(v.getId() == R.id.tv_six){
            appendDigit(6);
        } else if(v.getId() == R.id.tv_seven){
            appendDigit(7);
        } else if(v.getId() == R.id.tv_eight){
            appendDigit(8);
        } else if(v.getId() == R.id.tv_nine){
            appendDigit(9);
        } else if(v.getId() == R.id.tv_zero){
            appendDigit(0);
        } else if(v.getId() == R.id.erase){
            // Erasing from a full PIN must re-enable the keypad and grey the tick, because
            // appendDigit disabled them at four digits. A shorter PIN only loses its last digit,
            // and an empty one is left alone.
            if(enteredPin.length() == 4){
                enteredPin = enteredPin.substring(0, enteredPin.length()-1);
                setKeypadEnabled(true);
                updateTick(false);
            } else if(!enteredPin.equals("")){
                enteredPin = enteredPin.substring(0, enteredPin.length()-1);
            }
            updatePinCircles();
        } else if(v.getId() == R.id.tick){
            // The tick acts only on a complete four-digit PIN. With fewer digits the tap is
            // ignored.
            if(enteredPin.length()==4){
                if(mode.equals("CHECK")){
                    // Example: with a stored 1234, typing 1234 returns RESULT_OK. Typing 1243
                    // clears the entry, re-enables the keys and shows a toast for another try.
                    if(enteredPin.equals(AppUtils.getLockPin())){
                        Intent intent = new Intent();
                        // The flag rides on the result intent that goes back to the caller.
                        // Nothing is started from here with it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        setResult(RESULT_OK, intent);
                        finish();

                        // finish only schedules the close, so this log call still runs.
                        BaseChatApplication.logMessage("PIN_ENTERED");
                    } else {
                        BaseChatApplication.logMessage("PIN_INCORRECT");
                        setKeypadEnabled(true);
                        updateTick(false);
                        enteredPin = "";
                        updatePinCircles();
                        Toast.makeText(getApplicationContext(), "Incorrect PIN", Toast.LENGTH_SHORT).show();
                    }
                } else if(mode.equals("CREATE")){
                    // First pass: remember the PIN, then reset the pad and title for the confirm
                    // pass.
                    firstPin = enteredPin;
                    setKeypadEnabled(true);
                    updateTick(false);
                    enteredPin = "";
                    updatePinCircles();
                    mode = "CONFIRM";
                    updateTitle();
                } else if(mode.equals("CONFIRM")){
                    // A matching confirm is not stored here. ForgetPassword receives the PIN with
                    // REQUEST=CREATE, and its answer comes back through onActivityResult.
                    if(firstPin.equals(enteredPin)){
                        Intent intent = new Intent(getApplicationContext(), ForgetPassword.class);
                        intent.putExtra("REQUEST", "CREATE");
                        intent.putExtra("PIN",enteredPin);
                        startActivityForResult(intent, 1302);
                    } else {

                        BaseChatApplication.logMessage("PIN_NOT_MATCHED");
                        setKeypadEnabled(true);
                        updateTick(false);
                        enteredPin = "";
                        updatePinCircles();
                        Toast.makeText(getApplicationContext(), "Pins do not match", Toast.LENGTH_SHORT).show();
                    }
                } else if(mode.equals("CHECK_REMOVE")){
                    // Same comparison as CHECK, but it logs PIN_REMOVED and returns an empty
                    // result intent.
                    if(enteredPin.equals(AppUtils.getLockPin())){

                        BaseChatApplication.logMessage("PIN_REMOVED");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        BaseChatApplication.logMessage("PIN_INCORRECT");
                        setKeypadEnabled(true);
                        updateTick(false);
                        enteredPin = "";
                        updatePinCircles();
                        Toast.makeText(getApplicationContext(), "Incorrect PIN", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (v.getId() == R.id.forget_password_tv) {
            // The forgot link opens ForgetPassword in CHECK mode as a plain start and closes this
            // screen, so no result comes back here.
            BaseChatApplication.logMessage("PIN_FORGOT");
            Intent intent = new Intent(
                    getApplicationContext(), ForgetPassword.class);
            intent.putExtra("REQUEST", "CHECK");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_screen3);
        this.findViewById(R.id.tv_one).setOnClickListener(this);
        this.findViewById(R.id.tv_two).setOnClickListener(this);
        this.findViewById(R.id.tv_three).setOnClickListener(this);
        this.findViewById(R.id.tv_four).setOnClickListener(this);
        this.findViewById(R.id.tv_five).setOnClickListener(this);
        this.findViewById(R.id.tv_six).setOnClickListener(this);
        this.findViewById(R.id.tv_seven).setOnClickListener(this);
        this.findViewById(R.id.tv_eight).setOnClickListener(this);
        this.findViewById(R.id.tv_nine).setOnClickListener(this);
        this.findViewById(R.id.tv_zero).setOnClickListener(this);
        this.findViewById(R.id.tick).setOnClickListener(this);
        this.findViewById(R.id.erase).setOnClickListener(this);
        this.findViewById(R.id.forget_password_tv).setOnClickListener(this);
        mode = getIntent().getStringExtra("REQUEST");
        // A missing REQUEST extra falls back to CREATE.
        mode = mode == null ? "CREATE" : mode;
        updateTitle();
        // The forgot link is offered only in CHECK mode. INVISIBLE keeps its space in the layout.
        if(!mode.equals("CHECK")){
            this.findViewById(R.id.forget_password_tv).setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Maps a 1-based position to its circle view. Anything outside 1 to 4 yields 0, which
     * updatePinCircles never passes.
     */
    public int getPinCircleId(int i){
        switch(i){
            case 1:
                return R.id.pin_circle_one;
            case 2:
                return R.id.pin_circle_two;
            case 3:
                return R.id.pin_circle_three;
            case 4:
                return R.id.pin_circle_four;
        }
        return 0;
    }
    public void updatePinCircles(){
        for(int i=0; i<4; i++){
            // Circle i+1 is lit once at least i+1 digits are typed. With "12", circles one and two
            // get alpha 1, and three and four get 0.5.
            if(enteredPin.length()-1 >= i){
                findViewById(getPinCircleId(i+1)).setAlpha(1);
            } else {
                findViewById(getPinCircleId(i+1)).setAlpha((float)0.5);
            }
        }
    }
    /**
     * CHECK, CHECK_REMOVE and any other mode share the enter-PIN title.
     */
    public void updateTitle(){
        TextView title = findViewById(R.id.pin_screen_title);
        if(mode.equals("CREATE")){
            title.setText(R.string.create_pin);
        } else if(mode.equals("CONFIRM")){
            title.setText(R.string.confirm_pin);
        } else {
            title.setText(R.string.enter_your_pin);
        }
    }
    public void setKeypadEnabled(Boolean enabled){
        // Maps 0 to 9 to the matching key ids. Disabled keys stop taking taps and are dimmed to
        // half alpha, the same as unlit circles.
        for(int i=0; i<10; i++){
            int id = 0;
            switch(i){
                case 0: {
                    id = R.id.tv_zero; break;
                } case 1: {
                    id = R.id.tv_one; break;
                } case 2: {
                    id = R.id.tv_two; break;
                } case 3: {
                    id = R.id.tv_three; break;
                } case 4: {
                    id = R.id.tv_four; break;
                } case 5: {
                    id = R.id.tv_five; break;
                } case 6: {
                    id = R.id.tv_six; break;
                } case 7: {
                    id = R.id.tv_seven; break;
                } case 8: {
                    id = R.id.tv_eight; break;
                } case 9: {
                    id = R.id.tv_nine; break;
                }
            }
            TextView tv = findViewById(id);
            tv.setEnabled(enabled);
            if(enabled){
                tv.setAlpha(1);
            } else {
                tv.setAlpha((float)0.5);
            }
        }
    }
}
