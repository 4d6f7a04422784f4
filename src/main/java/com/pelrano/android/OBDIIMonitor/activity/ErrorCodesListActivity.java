/*
 * Shows the fault codes passed in the launching Intent as a list. onCreate splits the
 * "error_codes" extra on newlines and looks each code up with CommandInfo.findByCode. It wraps
 * each code in an ErrorCodeInfo and adds it to codes, the list behind an ErrorCodeAdapter that is
 * attached to the error_codes ListView.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.dtc2.CommandInfo;
import com.pelrano.android.fault.ErrorCodeInfo;

import java.util.ArrayList;
import java.util.List;

/** 故障码展示
 */
public class ErrorCodesListActivity extends BaseActivity {
    
    /**
     * The row list the adapter is built over. It is filled in onCreate after the adapter is
     * created and before the adapter is attached.
     */
    List<ErrorCodeInfo> codes = null;
    private ErrorCodeAdapter adapter;


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public ErrorCodesListActivity() {
        super();

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        this.setContentView(R.layout.errorcodes_list);

        // fetch data
        Intent intent = this.getIntent();
        // The launching Intent must carry this extra as a String, because a null value would fail
        // at the split below.
        String errorCodes = (String)intent.getSerializableExtra("error_codes");
        String pendingErrorCodes = (String)intent.getSerializableExtra("pending_error_codes");

        String[] codeArr =  null;
        int i=0;
        
        codes = new ArrayList<>();
        // The adapter is given the same list object that the loop below fills.
        adapter = new ErrorCodeAdapter(this, codes);
        
        CommandInfo info = null;

        // map data
        codeArr =  errorCodes.split("\n");
        // One row is added per split entry. For example, "P0300\nP0171\n" gives two rows, because
        // split drops trailing empty strings. An empty extra gives one row with an empty code.
        for (i=0; i<codeArr.length; i++){
            info = CommandInfo.findByCode(codeArr[i]);
            ErrorCodeInfo errorInfo = null;
            
            // A code with no CommandInfo match is still listed, with only its code text and every
            // other field empty.
            if(info == null){
                errorInfo = new ErrorCodeInfo(codeArr[i] , ""
                        , "" , ""
                        , "" , ""
                        , "");
            } else {
                errorInfo = new ErrorCodeInfo(info.getCode() , info.getName()
                        , info.getCategory() , info.getSubtype()
                        , info.getMode() , info.getPriority()
                        , info.getTimeout());
            }
            codes.add(errorInfo);
        }

        // update UI
        ListView errorList = (ListView)this.findViewById(R.id.error_codes);
        // The adapter is attached only after every code has been mapped, so the list shows the
        // complete set at once.
        errorList.setAdapter(adapter);
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
}
