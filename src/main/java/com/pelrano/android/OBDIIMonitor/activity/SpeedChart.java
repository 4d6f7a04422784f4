package com.pelrano.android.OBDIIMonitor.activity;

import android.graphics.Color;
import android.view.View;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.stats.FuelHistory;
import com.pelrano.android.bean.JSXGHistory;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.c.d;
import lecho.lib.hellocharts.model.b;
import lecho.lib.hellocharts.model.c;
import lecho.lib.hellocharts.model.e;
import lecho.lib.hellocharts.model.f;
import lecho.lib.hellocharts.model.g;
import lecho.lib.hellocharts.model.h;
import lecho.lib.hellocharts.model.i;
import lecho.lib.hellocharts.model.j;
import lecho.lib.hellocharts.model.l;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Draws the last five stored days as average fuel use on the left axis and scaled average speed on
 * the right.
 */
public class SpeedChart {
    public SpeedChart(View v) {
        lineChart = (LineChartView)v.findViewById(R.id.speed_chart);
        comboChart = (ComboLineColumnChartView)v.findViewById(R.id.speed_column_chart);
        // At most 5 rows, newest day first.
        history = FuelHistory.getRecentHistory(5);
        buildCharts();
    }

    private ComboLineColumnChartView comboChart;
    public LineChartView lineChart = null;
    List<JSXGHistory> history = new ArrayList<>();

    private void buildCharts(){
        int days = history.size();
        List<e> lines = new ArrayList<>();
        List<h> bars = new ArrayList<>();
        List<c> axisValues = new ArrayList<>();
        List<j> points = new ArrayList<>();
        for(int i = 0; i < days; i++) {
            List<l> lineSamples = new ArrayList<>();
            // Reads the list backwards so the oldest day is leftmost. With 5 days, i = 0 reads
            // index 4.
            int itemIndex = days - i - 1;
            lineSamples.add(new l(history.get(itemIndex).getAvgYouHao(), lecho.lib.hellocharts.h.b.c));

            String axisText = history.get(itemIndex).getDay();
            // A yyyy-MM-dd day becomes MM.dd. Text in any other form is shown unchanged.
            if(axisText.split("-").length > 2) {
                axisText = axisText.split("-")[1]
                        + "."
                        + axisText.split("-")[2];
            }
            axisValues.add(new c(i).a(axisText));
            // Speed is multiplied by 0.15 to share the plot with the fuel values. For example, 60
            // is drawn at 9, and axisY2 divides by 0.15 to label it 60 again.
            points.add(new j(i, history.get(itemIndex).calc_avgspeed() * 0.15f));

            e line = new e(lineSamples);
            line.a(true);
            lines.add(line);

            h bar = new h(points);
            bar.a(false);
            bar.a(Color.parseColor("#000000"));
            bars.add(bar);
        }

        f  lineChartData = new f(lines);
        i  columnChartData = new i(bars);
        g combinedChartData = new g(lineChartData
                , columnChartData
        );

        b axisX = new b();
        axisX.a(axisValues);
        axisX.a(Color.parseColor("#000000"));
        b axisY = new b().a(true);
        axisY.a(lecho.lib.hellocharts.h.b.c);
        b axisY2 = new b().a(true);
        // Scale 0.15 and offset 0 undo the speed scaling above.
        axisY2.a(new ScaledLabelFormatter(0.15f, 0, 0));
        axisY2.a(Color.parseColor("#000000"));
        axisY.a("升/百公里");
        axisY2.a("公里/小时");
        combinedChartData.a(axisX);
        combinedChartData.b(axisY);
        combinedChartData.c(axisY2);

        comboChart.setComboLineColumnChartData(combinedChartData);
    }

    // Shifts by the offset and divides by the scale, so the axis shows the unscaled values
    private static class ScaledLabelFormatter extends d{
        private float scale;
        private float offset;
        private int mode;
        public ScaledLabelFormatter(float scale, float offset, int mode){ super();
            this.scale = scale;
            this.offset = offset;
            this.mode = mode;
        }

        @Override
        public int a(char[] formattedValue, float value, int autoDecimalDigits) {
            // Decimal digits come from mode rather than the suggested autoDecimalDigits. Mode is 0
            // here.
            return super.a(formattedValue, (value + offset) / scale, mode);
        }
    }
}
