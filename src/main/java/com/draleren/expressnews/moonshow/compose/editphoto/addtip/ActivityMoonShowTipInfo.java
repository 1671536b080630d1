/*
 * Screen for entering a photo tag's brand, product and price, returning the result as a
 * TipInfoModel to the activity that started it. onCreate seeds the shared tipInfo from the
 * launching intent, and fillFields copies it into the views. Brand and product are picked in two
 * child activities, whose results come back through onActivityResult under request codes 1 and 2.
 * The price is typed in directly and checked against priceRegex as it changes. Each edit calls
 * refreshConfirmState to enable or disable the confirm button, and onRightTitleClick formats the
 * price and finishes with RESULT_OK.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.model.FlagTag;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.ActivityMoonShowAddBrand;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.ActivityMoonShowAddProduct;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.BrandHistoryUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityMoonShowTipInfo extends MoonShowBaseActivity{
    private final static String TAG = ActivityMoonShowTipInfo.class.getSimpleName();

    private TextView backText,rightText,centerText;
    FlagTag flagTagInfo;
    InputMethodManager inputMethodManager;
    private TextView brandHint,productHint;
    private TextView brandTitle,productTitle,priceTitle;
    private TextView addTagTitleHint;

    private ImageView brandDel,priceDel,productDel;
    private EditText priceEdit;

    /**
     * Holds the brand, product and price being built. Every handler below reads or writes this one
     * object, and it is what goes back to the caller.
     */
    private TipInfoModel tipInfo = new TipInfoModel();

    /**
     * Set only when an existing tip arrives under "moonshow_tip1". The cancel button then still
     * returns that tip with RESULT_OK instead of leaving RESULT_CANCELED.
     */
    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_activity_tipinfo);
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Cancelled stays the default result, so any exit that skips an explicit setResult reports
        // no tag to the caller.
        setResult(Activity.RESULT_CANCELED);
        setBilingualTitle(getString(R.string.moonshow_addtip_brand_and_price), getString(R.string.moonshow_addtip_brand_and_price_en));

        setTopBarType(0);

        // A brand carried on the FlagTag only prefills the brand. If a full tip was also passed,
        // the block after this replaces the whole tipInfo, so the passed tip wins.
        flagTagInfo = (FlagTag)getIntent().getSerializableExtra("flagtagintent");
        if (flagTagInfo != null) {
            if (flagTagInfo.iBrand != null) {
                tipInfo.setBrand(flagTagInfo.iBrand);
                fillFields();
            }

        }

        if(getIntent().getSerializableExtra("moonshow_tip1") != null){
            editing = true;
            tipInfo = (TipInfoModel) getIntent().getSerializableExtra("moonshow_tip1");
            fillFields();
        }

    }

    /**
     * Copies tipInfo into the views, showing the English brand title before the Chinese one. It
     * relies on tipInfo returning non-null brand, product and price objects. For example, a brand
     * with an empty English title and a Chinese title shows the Chinese title.
     */
    public void fillFields() {

        if(!TextUtils.isEmpty(tipInfo.getBrand().getTitleEn())){
            brandHint.setText(tipInfo.getBrand().getTitleEn());
        }else if(!TextUtils.isEmpty(tipInfo.getBrand().getTitleCn())){
            brandHint.setText(tipInfo.getBrand().getTitleCn());
        }

        if(!TextUtils.isEmpty(tipInfo.getProduct().getName())){
            productHint.setText(tipInfo.getProduct().getName());
        }else{
            productHint.setHint(R.string.moonshow_hint_input_product);
        }

        if(!TextUtils.isEmpty(tipInfo.getPrice().getValue())){
            priceEdit.setText(tipInfo.getPrice().getValue());
            // Places the cursor after the restored price, so further typing appends to it.
            priceEdit.setSelection(tipInfo.getPrice().getValue().length());
        }
        refreshConfirmState();
    }

    @Override
    protected void initView() {
        super.initView();

        productTitle = (TextView)findViewById(R.id.spname_title);
        addTagTitleHint = (TextView)findViewById(R.id.add_tag_titlehint);
        backText = (TextView)findViewById(R.id.back_text);
        centerText = (TextView)findViewById(R.id.center_text);
        rightText = (TextView)findViewById(R.id.right_text);
        backText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        brandTitle = (TextView)findViewById(R.id.brand_title);
        brandHint = (TextView)findViewById(R.id.brand_hint);
        brandHint.setOnClickListener(this);
        findViewById(R.id.spname_layout).setOnClickListener(this);
        findViewById(R.id.brand_layout).setOnClickListener(this);
        priceTitle = (TextView)findViewById(R.id.price_title);
        priceEdit = (EditText)findViewById(R.id.price_edit_text);
        priceEdit.clearFocus();
        // The price field starts unable to take focus by touch, so the keyboard stays hidden until
        // the touch listener below turns focus on.
        priceEdit.setFocusableInTouchMode(false);

        brandDel = (ImageView)findViewById(R.id.brand_del);
        priceDel = (ImageView)findViewById(R.id.price_del);
        brandDel.setOnClickListener(this);
        priceDel.setOnClickListener(this);

        productHint = (TextView)findViewById(R.id.spname_hint);
        productHint.setOnClickListener(this);
        productDel = (ImageView)findViewById(R.id.spname_del);
        productDel.setOnClickListener(this);

        // The price field only becomes focusable and shows the keyboard on the first touch
        priceEdit.setOnTouchListener(new View.OnTouchListener() {
            // Starts at 1 and is incremented before the check, so the branch fires on the first
            // touch, and again whenever touch focus has been turned off. Returning false
            // lets the EditText still handle the touch itself.
            int touchCount = 1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchCount++;
                if (touchCount==2 || !priceEdit.isFocusableInTouchMode()) {
                    priceEdit.requestFocus();
                    priceEdit.setFocusableInTouchMode(true);
                    priceEdit.setFocusable(true);
                    inputMethodManager.showSoftInput(priceEdit, InputMethodManager.SHOW_FORCED);
                }

                return false;
            }
        });

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling s.delete changes the Editable and runs this method again, so characters
                // keep coming off the end until the text matches or is empty. For example, typing
                // "12.345" fails the pattern and is cut back to "12.34", which matches.
                if (s.length() > 0) {
                    int selectionPos = s.length() - 1;
                    Pattern pattern = Pattern.compile(priceRegex);
                    Matcher m = pattern.matcher(s.toString());
                    // Drop the last character if the text is no longer a valid price
                    if (!m.matches()) {
                        s.delete(selectionPos, selectionPos+1);
                    }

                    // The clear button is shown whenever the field holds any text.
                    priceDel.setVisibility(View.VISIBLE);
                }else {
                    priceDel.setVisibility(View.GONE);
                }
                refreshConfirmState();
            }
        });
    }

    // Up to 10 integer digits, optionally followed by a point and up to 2 decimals
    String priceRegex = "[0-9]{0,10}(([.]?)|([.][0-9]{0,2}$))";

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_text:
                // When editing, cancel hands back the tip as it now stands, including brand or
                // product changes made before cancelling. A price typed but not confirmed is not
                // copied into tipInfo here.
                if(editing){
                    Intent data = new Intent();
                    data.putExtra("moonshow_tip", tipInfo);
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                break;
            case R.id.right_text:
                onRightTitleClick(v);
                break;
            case R.id.brand_layout:
            case R.id.brand_hint:
                Intent intent = new Intent(ActivityMoonShowTipInfo.this, ActivityMoonShowAddBrand.class);
                // Request code 1 is matched in onActivityResult to read the chosen brand's names
                // and id.
                startActivityForResult(intent,1);
                break;
            case R.id.spname_layout:
            case R.id.spname_hint:
                Intent inPutName = new Intent(ActivityMoonShowTipInfo.this, ActivityMoonShowAddProduct.class);
                // Passes the brand text currently shown, which may be the English or Chinese
                // title, so the product screen can work with it. An empty string is sent when no
                // brand is shown.
                if(!TextUtils.isEmpty(brandHint.getText())){
                    inPutName.putExtra("brandname",brandHint.getText());
                }else{
                    inPutName.putExtra("brandname","");
                }
                startActivityForResult(inPutName,2);
                break;
            case R.id.brand_del:
                // Clears the brand's id and both titles so that neither fillFields nor a confirm
                // carries the removed brand forward.
                tipInfo.getBrand().setId(null);
                tipInfo.getBrand().setTitleCn(null);
                tipInfo.getBrand().setTitleEn(null);

                brandHint.setText("");
                brandDel.setVisibility(View.GONE);
                refreshConfirmState();
                break;
            case R.id.price_del:
                // Setting empty text also runs afterTextChanged, which hides priceDel and
                // refreshes the confirm state as well.
                priceEdit.setText("");
                priceDel.setVisibility(View.GONE);
                refreshConfirmState();
                break;
            case R.id.spname_del:
                // The product name is cleared as well as the view, because refreshConfirmState
                // reads the product name from tipInfo rather than from productHint.
                tipInfo.getProduct().setId(null);
                tipInfo.getProduct().setName(null);
                productHint.setText("");
                productDel.setVisibility(View.GONE);
                refreshConfirmState();
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK, or that carry no data, are ignored. The tip keeps its earlier
        // state and super is not called for them.
        if (resultCode == RESULT_OK&&data!=null) {
            switch (requestCode){
                case 1:
                    String engName = data.getStringExtra("enname");
                    String cnName = data.getStringExtra("cnname");
                    String id = data.getStringExtra("id");
                    // Id and both titles are stored as received, even when null. The later checks
                    // only choose which title is displayed, with English preferred.
                    tipInfo.getBrand().setId(id);
                    tipInfo.getBrand().setTitleEn(engName);
                    tipInfo.getBrand().setTitleCn(cnName);
                    if(!TextUtils.isEmpty(engName)){
                        tipInfo.getBrand().setTitleEn(engName);
                        brandHint.setText(engName);
                    }else if(!TextUtils.isEmpty(cnName)){
                        brandHint.setText(cnName);
                    }
                    if(!TextUtils.isEmpty(cnName))tipInfo.getBrand().setTitleCn(cnName);

                    // A single-entry list holding only this brand is handed to
                    // BrandHistoryUtil.saveHistory, and only when at least one title is non-empty.
                    List<BrandModel> historyList = new ArrayList<BrandModel>();
                    if((!TextUtils.isEmpty(engName))||(!TextUtils.isEmpty(cnName))){
                        BrandModel brandModel = new BrandModel();
                        brandModel.setTitleCn(cnName);
                        brandModel.setTitleEn(engName);
                        brandModel.setId(id);
                        brandModel.setHistorylist(true);
                        historyList.add(brandModel);
                        BrandHistoryUtil.saveHistory(ActivityMoonShowTipInfo.this, historyList);
                        // After a brand is chosen, the price field is made focusable and the
                        // keyboard is toggled, so the user can go straight on to the price.
                        priceEdit.requestFocus();
                        priceEdit.setFocusableInTouchMode(true);
                        priceEdit.setFocusable(true);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }

                    brandDel.setVisibility(View.VISIBLE);

                    refreshConfirmState();

                    break;
                case 2:
                    ProductModel productInfo = (ProductModel)data.getSerializableExtra("product");
                    if(productInfo!=null){
                        // The whole returned ProductModel replaces the previous product. A null
                        // extra leaves the old product and views as they were.
                        tipInfo.setProduct(productInfo);
                        productDel.setVisibility(View.VISIBLE);
                        productHint.setText(productInfo.getName());
                        brandDel.setVisibility(View.VISIBLE);
                        priceEdit.clearFocus();
                        // Focus by touch is turned off again so the keyboard does not reopen on
                        // its own. The next touch on the price field turns it back on.
                        priceEdit.setFocusableInTouchMode(false);
                    }

                    refreshConfirmState();
                    break;

            }

            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }

    /**
     * The button is enabled when any one of brand text, price text or product name is non-empty,
     * and disabled only when all three are empty. The return value lets onRightTitleClick use the
     * same test as its guard.
     */
    private boolean refreshConfirmState() {
        String brandName = brandHint.getText().toString();
        String price = priceEdit.getText().toString();
        String productName = tipInfo.getProduct().getName();
        if( TextUtils.isEmpty(brandName)
                && TextUtils.isEmpty(price)
                && TextUtils.isEmpty(productName)
                ) {
            rightText.setClickable(false);
            // Grey text marks the disabled state, and the colour in the else branch marks the
            // enabled one.
            rightText.setTextColor(0xFF5A5A5A);
            return false;
        } else {
            rightText.setClickable(true);
            rightText.setTextColor(0xFFFF2D55);
            return true;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRightTitleClick(View v) {
        // Confirm does nothing while all three fields are empty, even if the click reaches it
        // while disabled.
        if(refreshConfirmState()){
            String priceValue = priceEdit.getText().toString();
            if(!TextUtils.isEmpty(priceValue)){
                DecimalFormat df = new DecimalFormat();
                // Rounds half-up to at most two decimals, and grouping size 0 keeps thousands
                // separators out. For example, "1234.5" becomes "1234.5" and "12." becomes "12".
                df.setMaximumFractionDigits(2);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.HALF_UP);

                // A lone "." passes the regex but is not a valid BigDecimal, so it is mapped to
                // "0" here.
                String _val = ".".equals(priceValue)?"0":df.format(new BigDecimal(priceValue));
                tipInfo.getPrice().setValue(_val);
                // GBP is used only when the package name equals this literal, and every other
                // package gets USD. No unit is set when the price is empty.
                if("uk.co.com.belvonor.android".equals(getPackageName())) {
                    tipInfo.getPrice().setUnit("GBP");
                }else{
                    tipInfo.getPrice().setUnit("USD");
                }
            }
            Intent data = new Intent();
            data.putExtra("moonshow_tip", tipInfo);
            setResult(Activity.RESULT_OK, data);
            finish();
            overridePendingTransition(0, R.anim.slide_out_to_bottom);
        }

    }

    @Override
    protected void applyCnText() {
        super.applyCnText();
        // Sets the localized text for the labels, hints and top bar buttons. The buttons get
        // padding spaces around their text.
        brandTitle.setText(R.string.moonshow_brand);
        priceTitle.setText(R.string.moonshow_price);
        productHint.setHint(R.string.moonshow_hint_input_product);
        brandHint.setHint(R.string.moonshow_hint_select_brand);
        priceEdit.setHint(R.string.moonshow_hint_input_price);
        rightText.setText(String.format(" %s ",getString(R.string.confirm)));
        backText.setText(String.format(" %s ",getString(R.string.moonshow_crop_cancel_text)));
        centerText.setText(String.format(" %s ",getString(R.string.moonshow_add_tag_title)));
    }

    @Override
    protected void applyEnText() {
        super.applyEnText();
        // The English texts for the product label, the product hint and the title hint are
        // literals here rather than string resources.
        productTitle.setText("Item:");
        productHint.setHint("Enter item name");
        addTagTitleHint.setText("Add brand,price,and item:");
        brandTitle.setText(R.string.moonshow_brand_en);
        priceTitle.setText(R.string.moonshow_price_en);
        brandHint.setHint(R.string.moonshow_hint_select_brand_en);
        priceEdit.setHint(R.string.moonshow_hint_input_price_en);

        centerText.setText("Tag");
        rightText.setText(String.format(" %s ",getString(R.string.confirm_en)));
        backText.setText(String.format(" %s ",getString(R.string.lab_cancel)));
    }
}
