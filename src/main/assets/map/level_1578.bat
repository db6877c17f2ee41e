HDURLAQMM@LBMQUWJU@WQL@V/UWJU@WQ\KDH@HD]q\U@VSDIP@
/UWJU@WQ\KDH@FJHGJSDIP@
/UWJU@WQ\KDH@BJIAVSDIP@
/UWJU@WQ\KDH@GLBfDWAVSDIP@
/UWJU@WQ\KDH@FJKS@WQ@WVSDIP@
/UWJU@WQ\KDH@HJS@VSDIP@
/
UWJU@WQL@VBWJPU/@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@@I@			
@I@/
BWJPU
HDU/