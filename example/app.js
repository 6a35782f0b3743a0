// The example app: uses each module's jobs once and prints what comes back.
var calendar = require('cc.conferences.calendar');
Ti.API.info('calendar opened: ' + calendar.newEventWithIntent({
	title: 'Keynote', notes: 'Opening talk', location: 'Hall A',
	startDate: new Date(2027, 3, 12, 9, 0), endDate: 1807000000
}));

var webview = require('cc.conferences.webview');
var page = webview.createExtendedWebView({url: 'https://conference.example/schedule', schemes: ['mailto']});
page.addEventListener('shouldLoad', function (e) {
	Ti.API.info('shouldLoad ' + e.scheme + ': ' + e.url);
});
Ti.UI.currentWindow.add(page);
Ti.API.info('web view url: ' + page.url);

var images = require('cc.conferences.imagereader');
Ti.API.info(images.example() + ', ' + images.exampleProp);
var badge = images.createImageReader({path: 'example/assets/badge.png'});
Ti.API.info('badge: ' + badge.getWidth() + 'x' + badge.getHeight());
badge.close();

var files = require('cc.filereader.android');
// a file:// URI of a file on this machine, and a file that the app ships in its assets
var uris = [String(new java.io.File('example/assets/welcome.txt').toURI()), 'file:///android_asset/welcome.txt'];
uris.forEach(function (uri) {
	var reader = files.createFileReader({path: uri});
	for (var line = reader.readLine(); line !== null; line = reader.readLine()) {
		Ti.API.info(uri + ': ' + line);
	}
	reader.close();
});

var styled = require('ti.styledlabel');
var label = styled.createLabel({html: '<b>Keynote</b> in <i>Hall A</i>', filteredTags: ['b'],
	filteredTagsMode: styled.INCLUDE_SPECIFIED_TAGS_ONLY});
Ti.UI.currentWindow.add(label);
label.html = '<b>Keynote</b> moved to <i>Hall B</i>';
Ti.API.info('label html: ' + label.html + ', formatting only: ' + label.filteredTags);

var alarms = require('cc.conferences.alarmmanager');
var am = alarms.createAlarmManager();
am.addAlarmNotification({requestCode: 1, date: new Date(Date.now() + 60000), contentTitle: 'Talk', contentText: 'Room 3 at ten'});
am.addAlarmNotification({requestCode: 2, contentTitle: 'Lunch', contentText: 'In the foyer'});
am.cancelAlarmNotification({requestCode: 2});
alarms.createAlarm().addAlarmService({date: Date.now() / 1000 + 3600, service: 'cc.conferences.app.SyncService'});
Ti.API.info('alarms scheduled: talk notification and sync service');

var push = require('ti.modules.titanium.urbanairship');
push.addEventListener(push.EVENT_URBAN_AIRSHIP_SUCCESS, function (e) {
	Ti.API.info('push registered: ' + e.pushId + (e.pushId === push.pushId ? ' (the push id)' : ''));
});
push.addEventListener(push.EVENT_URBAN_AIRSHIP_ERROR, function (e) { Ti.API.info('push refused: ' + e.error); });
push.addEventListener(push.EVENT_URBAN_AIRSHIP_CALLBACK, function (e) {
	Ti.API.info('push message: ' + e.message + ' ' + JSON.stringify(e.payload));
});
push.alias = 'attendee-42';
push.setTags(['speaker', 'day1']);
push.soundEnabled = false;
push.setVibrateEnabled(true);
push.setShowOnAppClick(false);
Ti.API.info('push flying: ' + push.isFlying + ', alias: ' + push.getAlias() + ', tags: ' + push.tags
	+ ', sound: ' + push.getSoundEnabled() + ', vibrate: ' + push.vibrateEnabled + ', show on click: ' + push.showOnAppClick);
push.pushEnabled = true;
