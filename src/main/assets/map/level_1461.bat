HDURLAQMM@LBMQ/UWJU@WQL@V/UWJU@WQ\KDH@HD]q\U@VSDIP@
/UWJU@WQ\KDH@HJS@VSDIP@
/UWJU@WQ\KDH@FJHGJSDIP@
/UWJU@WQ\KDH@BJIAVSDIP@
/
UWJU@WQL@V/BWJPUKDH@GJDWA/BWJPUKDH@ID\@W/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/
BWJPU/BWJPUKDH@ID\@W/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/@I@			
@I@/
BWJPU/BWJPUKDH@ID\@W/@I@			
@I@/
BWJPU/
BWJPU/
HDU/